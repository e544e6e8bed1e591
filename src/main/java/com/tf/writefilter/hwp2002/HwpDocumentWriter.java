/*
 * Writes a document model as a compound file. writeDocument first walks every paragraph, counting
 * flagged paragraphs directly under the root into depth and adding each paragraph to context, then
 * prepares config and context. It then writes the DocInfo stream under the root storage and one
 * Section stream per counted section under BodyText. Each stream goes out through selectStream,
 * setStreamName and commit. The fields streamId and streamName carry the target between these
 * calls, so both must be set before commit.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.hwp2002.util.MutableShort;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

public class HwpDocumentWriter extends HwpDocumentBase {

    private static final int MAX_RETRIES = 10;

    private com.tf.ole.compound.CompoundFile compoundFile = null;

    /**
     * Storage handle returned by openStorage in selectStream and used by the next commit.
     */
    private int streamId = 0;

    private String currentPath = null;

    /**
     * Name of the stream that commit writes into; it is set again before each commit.
     */
    private String streamName = null;

    public boolean open(String path, String mode) throws IOException {
        this.path = path;

        compoundFile = new com.tf.ole.compound.CompoundFile(path);

        return false;
    }

    public void setCompressed(boolean compressed) {

    }

    public void processBytes(byte[] bytes) {

    }

    /**
     * Replaces both the target storage and currentPath, so streams committed after this go under
     * the named storage until the next call.
     */
    public void selectStream(String name) {
        this.streamId = compoundFile.openStorage(name);
        currentPath = name;
    }

    public void setStreamName(String name) {
        streamName = name;
    }

    public void commit() {
        if (DebugLog.enabled)
            DebugLog.check(false, "not yet");
        compoundFile.writeStream(streamId, streamName, null);
    }

    public void finishStream() {
        if (DebugLog.enabled) {
            DebugLog.check(false, "not yet");
        }
    }

    /**
     * depth must already hold the section count from writeDocument, because it is written into the
     * first record here.
     */
    void writeDocInfo() throws IOException, XmlModelException {
        selectStream("/");

        setStreamName("DocInfo");

        this.stream.writeTag(16L);
        this.stream.writeUShort(depth);
        RecordNode props = this.header.getRoot();
        props.getContext().startNumbers.write(this.stream);
        this.stream.writeLong(this.header.last.listId);
        this.stream.writeLong(this.header.last.paraId);
        this.stream.writeLong(this.header.last.textPos);
        this.stream.endRecord();

        this.stream.writeTag(17L);
        // Writes exactly 15 unsigned values, so counts needs at least 15 entries.
        for (int i = 0; i < 15; ++i) {
            this.stream.writeUInt(this.counts[i]);
        }
        this.stream.endRecord();

        this.stream.beginLevel();
        config.write();
        context.write();
        this.stream.endLevel();

        // The parameter-set record is written only when the set is non-empty.
        if (this.header.parameters.getCount() != 0) {
            this.stream.writeTag(27L);
            ParameterUtil.writeParameterSet(this.stream, this.header.parameters, this);
            this.stream.endRecord();
        }

        commit();
    }

    void writeBodyText() throws IOException, XmlModelException {
        RecordNode root = this.header.getRoot();
        MutableShort state = new MutableShort((short) 0);

        selectStream("/BodyText");

        Paragraph cur = root.getFirstParagraph();
        Paragraph end = root.getLastParagraph();

        // Writes one stream per counted section: with depth 2 the streams are Section0 and
        // Section1 under BodyText, and with depth 0 no section stream is written.
        for(int i = 0; i < depth; ++i) {
            setStreamName("Section" + Integer.toString(i));

            state.setValue( (short) 0);
            // The loop ends once state is nonzero after a write, so the next section resumes from
            // the flagged paragraph that cur now points to.
            do {
                Paragraph oldCur = cur.getNext();

                // the current paragraph closes the section when the next one starts a new section
                if (cur != end && ! oldCur.hasFlag(1L)) {
                    state.setValue( (short) 0);
                } else {
                    state.setValue( (short) 1);
                }

                cur.write(this.stream, state);
                cur = oldCur;
            } while (state.getValue() == 0);
            commit();
        }
    }

    void writeDocument() throws IOException, XmlModelException {
        Paragraph peek;
        RecordNode root = this.header.getRoot();

        ParagraphIterator iterator = new ParagraphIterator(root);

        // depth is recounted from zero on each call, so the section count reflects only the
        // current paragraphs.
        depth = 0;

        context.reset();

        ParameterUtil.collectIdsFromSet(this.header.parameters, this);

        // Registers every item node with this writer before any paragraph is added to context.
        for (ItemNode node = root.getContext().head; node != null; node = node.next) {
            node.register(this);
        }

        while ((peek = iterator.next()) != null) {
            // a marked paragraph directly under the root starts a new section
            if (iterator.getParent() == root) {
                if (peek.hasFlag(1L)) {
                    ++this.depth;
                }
            }
            this.context.add(peek);
        }
        config.prepare();
        context.finish();

        // DocInfo is written before BodyText, and both use the depth, counts and context gathered
        // above.
        writeDocInfo();
        writeBodyText();

        this.header.getExtra().write(this);

        this.config.release();

        finishStream();
    }

    public void finish() {
    }

}
