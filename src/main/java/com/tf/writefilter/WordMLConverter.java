/*
 * Command-line converter that takes an input and an output path, checks that the input exists,
 * then probes the input against three formats in a fixed order, Hangeul 97, Hangeul 2002 and Word
 * binary, and hands both paths to the first reader that accepts it. Each branch prints a
 * completion line on standard output or an error on standard error, and no caught failure is
 * rethrown.
 */
package com.tf.writefilter;

import com.tf.io.XFile;
import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.WordDocumentLoader;
import com.tf.writefilter.hwp2002.HwpToXmlConverter;
import com.tf.writefilter.hwp97.HwpDocumentReader;

public class WordMLConverter {
    public static void main(String[] args) {
		// Arguments beyond the second are ignored.
		if (args.length < 2) {
			System.err.println("Usage : WordMLConverter INPUTFILE OUTPUTFILE");
			return;
		}
		
		XFile inputFile = new XFile(args[0]);
		XFile outputFile = new XFile(args[1]);
		
		if (inputFile.exists()) {
			convert (args[0], args[1]);
		} else {
			System.err.println("Error : Invalid file name or path...");
		}
    }
    
    private static void convert (String inputFileName, String outputFileName) {
    
    	// The order matters: a file accepted here never reaches the 2002 or Word checks.
    	if (HwpDocumentReader.isValidFile (inputFileName)) {
			try {
				if (HwpDocumentReader.validateWithKey(inputFileName, outputFileName))
					System.out.println("Completed!!!");
				else
					System.err.println("Error : This file isn't Hangeul 97 format or corrupted.");
	
			} catch (java.io.FileNotFoundException fne) {
				System.err.println("Error : " +fne.getMessage() + " doesn't exist or is using by the other application.");
			} catch (com.tf.writefilter.hwp97.util.EncryptedException ee) {
				System.err.println("Error : This file is encrypted...");
			}
		} else if (new HwpToXmlConverter().openFile (inputFileName)) {
			try {
				HwpToXmlConverter hwp2002Reader = new HwpToXmlConverter ();

				if (hwp2002Reader.open (inputFileName, outputFileName))
					System.out.println("Completed!!!");
				else
					System.err.println("Error : This file isn't Hangeul 2002 format or corrupted.");
					
			} catch (Exception e) {
				System.err.println("Error : Encountered an error while reading or converting the file.");
			}
		} else if (WordDocumentLoader.isWordDocument(new XFile(inputFileName))) {
			try {
				DocReader docReader = new DocReader ();
				
				if (docReader.parseDocument(inputFileName, outputFileName)) 
					System.out.println("Completed!!!");
				else
					System.err.println("Error : This file isn't MS-Word format or corrupted.");

			} catch (java.io.FileNotFoundException fne) {
				System.err.println("Error : " +fne.getMessage() + " doesn't exist or is using by the other application.");
			} catch (com.tf.writefilter.doc.WordFormatException we){
				System.err.println("Error : Encountered an error while reading or converting the file.");
			}
		} else {
			System.err.println("Error : Not supported file type...");
		}
    }
}
