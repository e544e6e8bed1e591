package com.tf.writefilter.doc.xmlcontrol;

import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.writefilter.Debug;
import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.WordFormatException;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;

/**
 * Doc 문서를 XML로 내보내는 class.
 *
 */
public class DocumentExporter {

    /**
     * DocReader instance
     */
    DocReader document = null;

    /**
     * Constructor
     */
    public DocumentExporter() {

    }

    /**
     * Constructor with DocReader instance.
     *
     * @param doc The DocReader.
     */
    public DocumentExporter(DocReader doc) {
        this.document = doc;
    }
    
    /** Doc Document객체를 Byte Array로 변환합니다. */
    public byte[] toBytes() throws WordFormatException{
        
        WriteContext xmlDocument = new WriteContext();
        DocumentWriter writer = new DocumentWriter(document, xmlDocument);
        writer.writeDocument();
        
        if (Debug.memoryDump) {
            System.out.println("<< Doc 파일 parsing 후..>>");
            System.out.println("Total memory \t: " + (Runtime.getRuntime().totalMemory()/1024L) + "KB");
            System.out.println("Free memory \t: " + (Runtime.getRuntime().freeMemory()/1024L) + "KB");
            System.out.println("사용중인 memory \t: " + (Runtime.getRuntime().totalMemory()/1024L - Runtime.getRuntime().freeMemory()/1024L) + "KB");
        }
       
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        
        try {
        	OutputStreamWriter ow = new OutputStreamWriter(bs, "UTF-8");
            xmlDocument.write(ow);
            ow.flush();
            bs.flush();
        } catch(IOException e) {
            throw new WordFormatException(8);
        } catch(XmlModelException e) {
        	throw new WordFormatException(9);
        }
        
        return bs.toByteArray();
    }

    /**
     * Write the file
     *
     * @param target The target file path.
     * @throws FileNotFoundException
     */
    public void writeToFile(String target) throws
    		FileNotFoundException {

        WriteContext xmlDocument = new WriteContext();
        StringWriter stringWriter = new StringWriter();
        DocumentWriter writer = new DocumentWriter(document, xmlDocument);
        writer.writeDocument();
        
        try {
            xmlDocument.write(stringWriter);

            OutputStream fos = XFUtil.getOutputStream(new XFile(target));
            
            fos.write(((String)stringWriter.getBuffer().toString()).getBytes("UTF-8"));
            fos.close();

            if (Debug.debug) {
            	String s = stringWriter.toString();
	            for (int i = 0; i < s.length(); i++)
	            	if (s.charAt(i) >= '\u0000' && s.charAt(i) < '\u0020')
	            		System.err.println("Character Error~~~~~~~~~~~~~~~~ : " + Integer.toHexString(i) + "번째 " +
	            				Integer.toHexString(s.charAt(i)));
            }
            
        } catch (java.io.FileNotFoundException e) {
        	throw new java.io.FileNotFoundException(target);
        } catch (java.io.IOException e) {
        	throw (java.io.FileNotFoundException) new java.io.FileNotFoundException(target).initCause(e);
        } catch (XmlModelException e) {
        	throw (java.io.FileNotFoundException) new java.io.FileNotFoundException(target).initCause(e);
        }
    }

	public void writeBytesToFile(String target, byte[] byteall) throws
		FileNotFoundException {

		try {

			OutputStream fos = XFUtil.getOutputStream(new XFile(target));
			fos.write(byteall);
			fos.close();

		} catch (FileNotFoundException e) {
			throw new FileNotFoundException(target);
		} catch (java.io.IOException e) {
			throw (FileNotFoundException) new FileNotFoundException(target).initCause(e);
		}
	}
}
