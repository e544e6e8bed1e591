package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.Separators;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;

public class PatternPictureFill implements PictureFill {
    
    private BinaryData picture = null;
    private String fileName = null;

    public BinaryData getPicture() {
        return picture;
    }
    
    public String getFileName() {
        return fileName;
    }
    
    /**
     * 이미지 데이터를 데이터 저장소에 추가하고,
     * 아직 참조되지 않은 이미지라면 그 참조를 얻어 둔다.
     */
    public void loadPicture(String imageID, byte[] imageData, WriteContext wc) {
        if(Debug.debug) Debug.myAssert(imageID != null, "invalid parameter");
        if(Debug.debug) Debug.myAssert(imageData != null, "invalid parameter");
        if(Debug.debug) Debug.myAssert(imageID.indexOf(".") >= 0, "extension이 있어야 한다.", true);

        // The name is set before the bytes are stored, so it survives a failed add.
        this.fileName = imageID;
        
        if(Debug.debug) {
           	final String unspacedName = getFileName().toLowerCase();

           	Debug.myAssert(unspacedName.indexOf("wordml://", 0) == -1, true);
           	Debug.myAssert(unspacedName.indexOf(".", 0) >= 0, true);   
        }	

		final BinaryDataStore parts = wc.getDataStore();

        // An add failure is only printed in debug builds; the method carries on to the reference
        // check.
        try {
        	parts.add(imageID, imageData);
        } catch (PictureException pe) {
	       	if(Debug.debug)
	       		pe.printStackTrace();
        }

        // The first caller to reference an ID gets the BinaryData; a later call for an
        // already-referenced ID leaves picture unchanged.
        if(parts.contains(imageID) && !parts.isReferenced(imageID)) {
        	this.picture= parts.reference(imageID);
			if(Debug.debug) Debug.printError("picture " + imageID + " added to a HPicture object....");
        }

	}

    public void write(WriteContext wc, Writer writer) throws IOException, XmlModelException {
        if(Debug.debug) {
           	Debug.myAssert(getFileName() != null, "picture fill must have the src name...", true);
           	final String unspacedName = getFileName().toLowerCase();

           	Debug.myAssert(unspacedName.indexOf("http://", 0) == -1, true); 
           	Debug.myAssert(unspacedName.indexOf(".", 0) >= 0, true);   
        }        
        
        writer.write("<v:fill");

        if(getFileName() != null) {
            writer.write(" src=\"wordml://" + getFileName() + "\"");
            writer.write(" o:title=\"" + getBaseName(getFileName()) + "\"");
            writer.write(" type=\"pattern\"");
        }

        writer.write(" />");
    }
    
    /**
     * Takes the text after the last separator, then cuts at the last dot: "brick.small.gif" gives
     * "brick.small", and "brick" stays "brick".
     */
    private static String getBaseName(String pathName) {
        final int pos = pathName.lastIndexOf(Separators.SEPARATOR);

        if(pos >= 0) pathName = pathName.substring(pos+1, pathName.length());
        
        final int pos2 = pathName.lastIndexOf('.');
        
        if(pos2 >= 0) pathName = pathName.substring(0, pos2);
        
        return pathName;
    }  
    
}
