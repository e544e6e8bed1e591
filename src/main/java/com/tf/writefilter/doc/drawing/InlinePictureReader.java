/*
 * Reads the drawing records of an inline picture from a little-endian buffer and turns them into a
 * Shape on a document layer plus entries in the document's image store. readInlinePicture walks
 * the records through their 8-byte headers. A shape record builds a Shape that is inserted into
 * the ShapeLayer at shapeIndex. An image record decodes a blip into the image store. Both derive
 * their image number as the store's getMaxIndex() + 1, which is what ties a shape's first blip to
 * the image stored next. addPlaceholderPicture builds a picture shape without records and stores
 * the whole byte range as its image. currentShape keeps the last shape built by either method for
 * getCurrentShape.
 */
package com.tf.writefilter.doc.drawing;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.BasicShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GeometryFormat;
import com.tf.drawing.LineFormat;
import com.tf.drawing.Shape;
import com.tf.drawing.filter.BlipReader;
import com.tf.drawing.filter.ShapeReader;
import com.tf.drawing.filter.record.DrawingRecord;
import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.structure.PictureInfo;
import com.tf.writefilter.doc.structure.PropertyCodes;
import com.tf.writefilter.drawing.ImageStore;
import com.tf.writefilter.drawing.ShapeLayer;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * <p>Reads inline picture records and adds the resulting shapes and images to the document.</p>
 */
public class InlinePictureReader {

	/**
	 * Source of the drawing manager, the shape list and the image store that every method here
	 * reads or updates.
	 */
	private DocReader document;
	/**
	 * Position in document.getShapeList() of the ShapeLayer that receives each new shape; the list
	 * entry is cast to ShapeLayer.
	 */
	private int shapeIndex;
	/**
	 * Last shape built by readInlinePicture or addPlaceholderPicture; it stays null until one of
	 * them creates a shape.
	 */
	private Shape currentShape;
	
	/**
	 * <p>Create an instance.</p>
	 * @param document
	 * @param shapeIndex
	 */
	public InlinePictureReader(DocReader document, int shapeIndex){
		this.document = document;
		this.shapeIndex = shapeIndex;
	}
	
	/**
	 * <p>Walks the drawing records of an inline picture.</p>
	 * @param reader
	 * @param length
	 * @param startOffset
	 * @param runProperties
	 */
	public void readInlinePicture (LittleEndianBuffer reader, int length, int startOffset, PictureInfo runProperties) {
	    // Reused for every record; each readRecord call overwrites longValue (body length) and
	    // high16 (record type) from the next 8-byte header.
	    PropertyCodes codes = new PropertyCodes();

	    // Relative to startOffset; the loop ends once the header and body sizes added up reach
	    // length.
	    int offset = 0;
	    while (offset < length) {
	        codes.readRecord (reader, startOffset + offset);
	        // The header is 8 bytes, so offset now points at the record body.
	        offset += 8;
	        // Stops on a body length that is negative or longer than what is left; with length
	        // 100, offset is 8 after the first header, so a body of 95 (more than 92) ends the
	        // walk.
	        if (codes.longValue < 0 || codes.longValue > length - offset) {
	            break;
	        }

	        // 0xF004 records become shapes and 0xF007 records become images; any other type is
	        // only skipped past.
	        switch (codes.high16) {
	            case 0xF004:
	                // shape
	            	if(document.getDrawingManager() == null){
                        // The drawing state is created on first use, before ShapeReader output is
                        // attached to the document.
                        document.initDrawing();                    
	            	}
	            	PictureFilter shapeFilter = new PictureFilter(runProperties);
	            	ShapeReader drawingFilter = new ShapeReader(shapeFilter);
	            	// ShapeReader receives header and body together, codes.longValue + 8 bytes
	            	// read from startOffset.
	            	byte[] data = reader.getBytes(startOffset, (int) codes.longValue + 8);
	            	currentShape = drawingFilter.read(data);
	            	GeometryFormat geometry = currentShape.getGeometryFormat();
	                FillFormat fill = currentShape.getFillFormat();
	                LineFormat line = currentShape.getLineFormat();
	                // Each format reported as default is replaced by a new instance set on the
	                // shape, so the blip index updates below act on an object held by this shape.
	                if(geometry.isDefault()){
	                	geometry = new GeometryFormat();
	                	currentShape.setGeometryFormat(geometry);
	                }
	                
	                if(fill.isDefault()){
	                	fill = new FillFormat();
	                	currentShape.setFillFormat(fill);
	                }
	                
	                if(line.isDefault()){
	                	line = new LineFormat();
	                	currentShape.setLineFormat(line);
	                }
	            	
	            	int imageIndex = ((ImageStore)document.getShapeList().getImageStore()).getMaxIndex();
	                if (geometry.getBlipIndex() != 0)
	                	geometry.setBlipIndex(++imageIndex);
	                if (fill.getBlipIndex() != 0)
	                	fill.setBlipIndex(++imageIndex);
	                if (line.getBlipIndex() != 0)
	                	line.setBlipIndex(++imageIndex);
	                
	                // The shape goes in at the layer's first hidden index, and the layer is then
	                // recorded on the shape, so both sides point to each other.
	                ShapeLayer currentLayer = (ShapeLayer)document.getShapeList().get(shapeIndex);
	                currentLayer.insertShape(currentLayer.findFirstHiddenIndex(), currentShape);
	                currentShape.setLayer(currentLayer);
	                // Skips the body that ShapeReader has already read.
	                offset += codes.longValue;
	                break;
	            case 0xF007:
	                // image
	            	int t = ((ImageStore)document.getShapeList().getImageStore()).getMaxIndex();
	            	BlipReader filter = new BlipReader();
	            	// offset - 8 steps back to the header, so BlipReader receives the full record,
	            	// codes.longValue + 8 bytes.
	            	byte[] jpegData = reader.getBytes(startOffset + offset -8,(int) codes.longValue+8);
	            	ImageData image = filter.readImage(jpegData);
	            	// A record that decodes to null stores nothing, but the walk still moves past
	            	// its body.
	            	if(image != null)
	            		((ImageStore)document.getShapeList().getImageStore()).putImage(image, ++t);
	            		
	                offset += codes.longValue;
	                break;
	            default:
	                // The dump runs only when debug logging is on; the record is skipped either
	                // way.
	                if (DebugLog.logEnabled) {
	                    logRecordHeader("other(inLinePicture)....", codes, startOffset + offset);
	                    dumpPictureBytes (reader, startOffset + offset, (int) codes.longValue);
	                }
	                offset += codes.longValue;
	                break;
	        }
	    }
	}
	
	/**
	 * <p>Adds a picture shape whose image is read directly from the given bytes.</p>
	 */
	public void addPlaceholderPicture (LittleEndianBuffer reader, int startOffset, int length, PictureInfo runProperties) {
        
    	if(document.getDrawingManager() == null){
          document.initDrawing();                    
    	}
    	// processShape runs with a null record on a fresh BasicShape, and the shape type 75 is set
    	// after it, so that value holds whatever processShape set.
    	currentShape = new BasicShape();
    	PictureFilter filter = new PictureFilter(runProperties);
    	filter.processShape((DrawingRecord) null, currentShape);
    	currentShape.setShapeType(75);
    	// The blip index is max + 1, and the image read below is stored under this same
    	// imageIndex, which links the shape to its picture.
    	int imageIndex = ((ImageStore)document.getShapeList().getImageStore()).getMaxIndex();
        GeometryFormat geometry = new GeometryFormat();
        geometry.setBlipIndex(++imageIndex);
        currentShape.setGeometryFormat(geometry);
        
        ShapeLayer currentLayer = (ShapeLayer)document.getShapeList().get(shapeIndex);
        // The shape is placed on the layer before the image is read, so it stays there even when
        // reading the image fails.
        currentLayer.insertShape(currentLayer.findFirstHiddenIndex(), currentShape);
        currentShape.setLayer(currentLayer);
        ImageData image = null;
        try {
			// The whole byte range is wrapped as ImageData with format argument 2; any Throwable
			// is printed, and image then stays null.
			image = new ImageData(reader.getBytes(startOffset, length), 2);
		} catch (Throwable e) {
			e.printStackTrace();
		}
        // Nothing is stored when ImageData could not be built, which leaves the shape's blip index
        // pointing at no image.
        if(image != null)
        	((ImageStore)document.getShapeList().getImageStore()).putImage(image, imageIndex);
	}

	/**
	 * Returns the currentShape.
	 * @return the currentShape.
	 */
	public Shape getCurrentShape(){
		return this.currentShape;
	}
	
	/**
	 * <p>Logs the header of a record.</p>
	 * @param place
	 * @param codes
	 * @param offset
	 */
	private void logRecordHeader (String place, PropertyCodes codes, int offset) {
		// Writes the offset and size in hex, then the record type in hex and the low4 and mid12
		// header fields, as two log writes.
		if (DebugLog.logEnabled) {
			DebugLog.writeXml (place + ": " + "offset:" +
										Integer.toHexString(offset) + " size:" +
										Integer.toHexString ((int)codes.longValue));
										DebugLog.writeXml (" (fbt:0x" +
										Long.toHexString (codes.high16) + " ver:" + codes.low4 + "  inst:" + codes.mid12 + ") \n");
			}
	}
	
	/**
	 * <p>Logs the record bytes as hex, 16 per line.</p>
	 * @param reader
	 * @param fileOffset
	 * @param length
	 */
	private void dumpPictureBytes (LittleEndianBuffer reader, int fileOffset, int length) {
		// Reads byte by byte from fileOffset and writes two-digit hex with a newline after each
		// 16th byte; because i starts at 1, i % 16 == 0 falls on byte 16, 32 and so on, and a
		// length of 0 writes only the final newline.
		if (DebugLog.logEnabled) {
			int i = 1;
			String hexValue = null;
			while (i <= length) {
				int curByte = reader.readUnsignedByte(fileOffset);
				
				if (curByte < 16) {
					hexValue = "0" + Integer.toHexString(curByte);
				} else {
					hexValue = Integer.toHexString(curByte);
				}
				DebugLog.writeXml (hexValue + "  ");

				fileOffset++;
				
				if (i % 16 == 0 && i != 0) {
					DebugLog.writeXml ("\n");
				}
				i++;
			}
			DebugLog.writeXml("\n");
		}
	}
}
