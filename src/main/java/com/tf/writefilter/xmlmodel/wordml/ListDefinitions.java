package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.FragmentMarkers;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

/**
 * Gathers three ordered lists and writes them inside one w:lists element: every ListPicBullet
 * first, then every ListDefinition, then every ListOverride, each in the order it was added. When
 * fragment is set, the element is wrapped in StartFragment and EndFragment processing
 * instructions.
 */
public class ListDefinitions implements XmlWritable, FragmentMarkers {

    private ListPicBulletList abstractNums = new ListPicBulletList();
    private ListDefinitionList nums = new ListDefinitionList();
    private ListOverrideList lists = new ListOverrideList();

    private boolean fragment = false;

    public void writeXml(WriteContext context, Writer writer) throws IOException, XmlModelException {
        if (fragment) {
            writer.write("<?StartFragment?>");
        }
        writer.write("<w:lists>");

        // Runs only in debug mode and costs lists times nums comparisons. For each ListOverride it
        // searches nums for a listDefId equal to getIlst(). If none matches, k ends equal to
        // nums.count() and the assertion receives false.
        if (Debug.debug) {
            // check that all lists (<w:list>*) can refer to a valid
            // list definition(<w:num>).
            for (int i = 0; i < lists.count(); i++) {
                ListOverride list = lists.get(i);
                int k = 0;
                for (; k < nums.count(); k++) {
                    if (nums.get(k).getListDefId() == list.getIlst().intValue()) {
                        break;
                    }
                }
                Debug.myAssert(k < nums.count(), true);
            }
        }

        int i;

        for (i = 0; i < abstractNums.count(); i++) {
            abstractNums.get(i).writeXml(context, writer);
        }
        for (i = 0; i < nums.count(); i++) {
            nums.get(i).writeXml(context, writer);
        }
        for (i = 0; i < lists.count(); i++) {
            lists.get(i).writeXml(context, writer);
        }

        writer.write("</w:lists>");
        if (fragment) {
            writer.write("<?EndFragment?>");
        }
    }

    public void addNum(ListDefinition definition) {
        nums.add(definition);
    }

    public ListDefinition getNum(int i) {
        // Returns null when i is at or past the count, instead of calling get.
        if (nums.count() > i) {
            return nums.get(i);
        }
        return null;
    }

    /** Returns the definition of that w:listDefId, or <code>null</code>. */
    public ListDefinition find(int listDefId) {
        // Linear scan; if two definitions share an id, the first one added wins.
        for (int i = 0; i < nums.count(); i++) {
            if (nums.get(i).getListDefId() == listDefId) {
                return nums.get(i);
            }
        }
        return null;
    }

    public void addList(ListOverride list) {
        lists.add(list);
    }

    /**
     * @return the number of lists.
     */
    public int listCount() {
        return lists.count();
    }

    public ListOverride lastList() {
        // Requires at least one list; the index used is the count minus one.
        return lists.get(lists.count() - 1);
    }

    public void addAbstractNum(ListPicBullet picBullet) {
        abstractNums.add(picBullet);
    }

    /**
     * @return the number of abstract numbers.
     */
    public int abstractNumCount() {
        return abstractNums.count();
    }

    public boolean isFragment() {
        return fragment;
    }

    public void setFragment(boolean b) {
        fragment = b;
    }
}
