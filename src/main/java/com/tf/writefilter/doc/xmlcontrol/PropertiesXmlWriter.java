/*
 * Converts shading records into WordprocessingML Shading elements for paragraphs, runs, tables and
 * table rows. Each public method creates a new Shading, fills it through writeTableProps and
 * attaches it to its target; the paragraph and run variants also dump the source record when XML
 * debugging is on.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.doc.structure.CharacterProperties;
import com.tf.writefilter.doc.structure.ParagraphPropertyGroup;
import com.tf.writefilter.doc.structure.ShadingInfo;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.ParagraphProperties;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.Shading;
import com.tf.writefilter.xmlmodel.wordml.TableProperties;
import com.tf.writefilter.xmlmodel.wordml.TableRowStyle;

public class PropertiesXmlWriter {

    public void writeParaProps(ParagraphProperties paragraphProps, ParagraphPropertyGroup paraGroup) {
        Shading shading = new Shading();
        
        writeTableProps(shading, paraGroup.getShading()); 
        paragraphProps.setShading(shading);
        if (DebugLog.xmlEnabled) {
            DebugLog.logText(0, "PAP - ");
            DocumentDumper.dumpShading(paraGroup.getShading());
        }
    }

    public void writeCharProps(RunProperties props, CharacterProperties charProps) {
        Shading shading = new Shading();        
        writeTableProps(shading, charProps.getShd());
        props.setShading(shading);
        if (DebugLog.xmlEnabled) {
            DebugLog.logText(0, "CHP - ");
            DocumentDumper.dumpShading(charProps.getShd());
        }
    }
    
    public void writeTableParaProps(TableProperties tableProps, ShadingInfo shadingInfo) {
        Shading shading = new Shading();
        writeTableProps(shading, shadingInfo); 
        tableProps.setShading(shading);
    }

    public void writeTableRowProps(TableRowStyle rowStyle, ShadingInfo shadingInfo) {
        // Rows with disabled shading get no Shading element; the other three writers attach one
        // without checking enabled.
        if (!shadingInfo.enabled) {
            return;
        }
        Shading shading = new Shading();
        writeTableProps(shading, shadingInfo);
        rowStyle.setShading(shading);
    }
    
    private void writeTableProps(Shading shading, ShadingInfo shadingInfo) {
        // The pattern is always copied; colour and fill come from the record when set and
        // otherwise from its defaults, so every Shading gets all three values.
        shading.setPattern(shadingInfo.getPattern());
        if (shadingInfo.color != null) {
            shading.setColor(shadingInfo.color);
        } else {
            shading.setColor(shadingInfo.getDefaultColor()); 
        }
        if (shadingInfo.fill != null) {
            shading.setFill(shadingInfo.fill);
        } else {
            shading.setFill(shadingInfo.getDefaultFill()); 
        }
    }
}
