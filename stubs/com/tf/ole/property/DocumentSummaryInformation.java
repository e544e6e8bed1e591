/*
 * Stand-in for the maker's com.tf.ole library (not available): the DocumentSummaryInformation
 * property set, over Apache POI's HPSF DocumentSummaryInformation.
 */
package com.tf.ole.property;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.hpsf.CustomProperties;

public class DocumentSummaryInformation {

    private final org.apache.poi.hpsf.DocumentSummaryInformation info;

    public DocumentSummaryInformation(org.apache.poi.hpsf.DocumentSummaryInformation info) {
        this.info = info;
    }

    public String getCategory() {
        return info.getCategory();
    }

    public String getPresentationFormat() {
        return info.getPresentationFormat();
    }

    public int getByteCount() {
        return info.getByteCount();
    }

    public int getLineCount() {
        return info.getLineCount();
    }

    public int getParCount() {
        return info.getParCount();
    }

    public int getParagraphCount() {
        return getParCount();
    }

    public int getSlideCount() {
        return info.getSlideCount();
    }

    public int getNoteCount() {
        return info.getNoteCount();
    }

    public int getHiddenCount() {
        return info.getHiddenCount();
    }

    public int getMultimediaClipCount() {
        return info.getMMClipCount();
    }

    public boolean getScale() {
        return info.getScale();
    }

    public String getManager() {
        return info.getManager();
    }

    public String getCompany() {
        return info.getCompany();
    }

    public boolean getLinksDirty() {
        return info.getLinksDirty();
    }

    public int getCharCountWithSpaces() {
        return info.getCharCountWithSpaces();
    }

    /** The user-defined properties: name to {@link CustomProperty}, in stored order; null when there are none. */
    public Map getCustomProperties() {
        CustomProperties properties = info.getCustomProperties();
        if (properties == null || properties.isEmpty()) {
            return null;
        }
        Map<String, CustomProperty> result = new LinkedHashMap<String, CustomProperty>();
        for (org.apache.poi.hpsf.CustomProperty property : properties.properties()) {
            result.put(property.getName(), new CustomProperty(property));
        }
        return result;
    }
}
