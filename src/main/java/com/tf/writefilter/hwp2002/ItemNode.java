package com.tf.writefilter.hwp2002;

/**
 * An item of the document settings that registers the ids it uses with the writer; the items
 * form a singly linked list.
 */
public class ItemNode {

    public ItemNode next;

    private final ParameterSet parameters;

    public ItemNode(ParameterSet parameters) {
        this.parameters = parameters;
    }

    public void register(HwpDocumentWriter writer) {
        if (parameters != null && parameters.getCount() > 0) {
            ParameterUtil.collectIdsFromSet(parameters, writer);
        }
    }
}
