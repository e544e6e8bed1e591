package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.CursorList;
import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.EOFException;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 추가 정보 블록 #2: 문서에 포함된 그림 파일들({@link EmbeddedFileRecord}), 하이퍼텍스트 목록,
 * 배경 그림({@link PictureRecord}). 각 블록은 ID(dword), 길이(dword), 데이터로 되어 있고
 * 본문의 끝까지 이어진다. 목록에는 포함된 그림 파일들이 나온 차례대로 들어 있다.
 */
public class ImageContext extends CursorList
{
    /** 블록 ID: 포함된 그림 파일. */
    public static final long ID_EMBEDDED_FILE = 1;
    /** 블록 ID: 하이퍼텍스트 정보. */
    public static final long ID_HYPERTEXT = 3;

    /** 하이퍼텍스트 정보. */
    private HyperTextList hypertexts = new HyperTextList();

    /** 배경 그림. */
    private PictureRecord background = null;

    public ImageContext()
    {
        super();
    }

    /**
     * 추가 정보 블록들을 본문 끝까지 읽는다.
     * @param in 읽을 스트림
     * @return ID 0 블록(끝 표시)까지 읽었으면 true, 앞의 본문이나 블록이 파일 끝에서 끊겼으면 false
     * @throws EOFException 끝 표시 없이 블록 사이에서 본문이 끝났을 때
     */
    public boolean read(HwpImportIO in) throws EOFException
    {
        while (true)
        {
            if (in.isEndOfFile())
                return false;
            long blockId = in.readDWord();
            long length = in.readDWord();
            if (in.isEndOfFile())
                throw new EOFException();

            if (blockId == 0 && length == 0)
                return true;

            if (blockId == ID_EMBEDDED_FILE)
            {
                EmbeddedFileRecord record = new EmbeddedFileRecord(blockId, length);
                record.read(in);
                add(record);
            }
            else if (blockId == ID_HYPERTEXT)
            {
                hypertexts.read(in, (int) length);
            }
            else if (blockId == PictureRecord.HEADER_ID)
            {
                background = new PictureRecord(blockId, length);
                background.read(in);
            }
            else
            {
                in.skipBytes((int) length);
            }
        }
    }

    /**
     * 하이퍼텍스트 정보 목록.
     * @return 하이퍼텍스트 목록
     */
    public HyperTextList getRecordStack()
    {
        return hypertexts;
    }

    /**
     * 배경 그림을 문서에 쓴다.
     * @param wc 쓰기 컨텍스트
     */
    public void writeXml(WriteContext wc)
    {
        if (background != null)
            background.writeTo(wc);
    }

    /**
     * 디버그 트리에 추가 정보 블록들을 붙인다.
     * @param parent 부모 노드
     */
    public void buildTree(DefaultMutableTreeNode parent)
    {
        if (!DebugLog.xmlTreeEnabled)
            return;

        for (int i = 0; i < size(); i++)
            ((HwpRecord) get(i)).addDebugNodes(parent);
        if (hypertexts.size() > 0)
            hypertexts.buildTree(parent);
        if (background != null)
            background.addDebugNodes(parent);
    }
}
