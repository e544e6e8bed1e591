/*
 * Opens a Word binary file as an OLE compound file and reads its streams into little-endian
 * buffers. The constructor loads the compound file and the fixed-size document record from the
 * WordDocument stream, rejects old versions and sets up decryption when the record's flag 8 is
 * set. load() then reads the table stream, whose name comes from flag 9, before the WordDocument
 * and Data streams, so a password is checked before they are decrypted. It then lists the
 * ObjectPool entries and reads summary properties. Stream errors surface as WordFormatException
 * with a numeric code, and isWordDocument checks the magic number without building a loader.
 */
package com.tf.writefilter.doc;

import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.writefilter.Debug;
import com.tf.writefilter.doc.structure.DocumentRecord;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Reads the streams of a Word binary document.
 *
 */
public class WordDocumentLoader
{
	/**
	 * Compared by isWordDocument with the first word of the document record.
	 */
	public static final int MAGIC_NUMBER = 42476;
	/**
	 * Number of bytes read from the start of the WordDocument stream to build the document record.
	 */
	public static final int FIB_SIZE = 1474;

// =========================================================================
//     private methods/fields
// =========================================================================
	private static final int ENCRYPTION_OFFSET = 0x28;

	/** OLE compound file */
	private com.tf.ole.compound.Storage compoundFile = null;	// Compound File Structure

	/** Document Record Structure */
	private DocumentRecord fib = null;

	/**
	 * Null until load() fills them; dataStream stays null when the file has no Data stream.
	 */
	private LittleEndianBuffer documentStream = null;
	private LittleEndianBuffer tableStream = null;
	private LittleEndianBuffer dataStream = null;

	/**
	 * Stay null until readSummaryInfo runs, and also when the property set is missing or fails to
	 * read.
	 */
	com.tf.ole.property.SummaryInformation summaryInfo = null;
	com.tf.ole.property.DocumentSummaryInformation docSummaryInfo = null;

	private com.tf.ole.compatibility.ObjectPool objectPool = null;

	/**
	 * Maps ObjectPool entry names to OleObjectInfo; null when the file has no ObjectPool storage.
	 */
	private Hashtable objectInfos = null;

	/**
	 * The decryptor exists only when readFib found the encryption flag; the read methods test
	 * encrypted before using it.
	 */
	private Decryptor decryptor = null;
	private boolean encrypted = false;

	private PasswordProvider passwordProvider = null;
	private String fileName = null;

	/**
	 * Compound file errors become code 2 and IO errors code 4. readFib runs before the provider
	 * and path are stored; only readTableStream reads those two.
	 */
	public WordDocumentLoader(XFile file, PasswordProvider provider) throws WordFormatException {
		try {
			compoundFile = com.tf.ole.compound.CompoundFileLoader.load(XFUtil.getInputStream(file));
		} catch (com.tf.ole.compound.CompoundFileException e) {
			throw new WordFormatException(2);
		} catch (IOException e) {
			throw new WordFormatException(4);
		}
		readFib();
		passwordProvider = provider;
		fileName = file.getPath();
	}

// =========================================================================
//     Public Methods
// =========================================================================
	public void load() throws WordFormatException {
		// The table stream is read first: for an encrypted file it gets and verifies the password,
		// so a missing or wrong password fails before the WordDocument and Data streams are
		// decrypted.
		readTableStream();
		readWordDocument();
		readDataStream();
		readObjectPool();
		readSummaryInfo();
	}

	/** Read and load office Document Record */
	private void readFib() throws WordFormatException {
		// A missing WordDocument stream throws code 7, as in readWordDocument.
		com.tf.ole.compound.StorageStream wordDocument = compoundFile.getStream("WordDocument");
		if (wordDocument == null) {
			throw new WordFormatException (7);
		}

		if (wordDocument != null) {
			byte[] buffer = new byte[FIB_SIZE];
			try {
				wordDocument.reset();
				wordDocument.read(buffer, 0, buffer.length);
			} catch (IOException e) {
				e.printStackTrace();
				throw new WordFormatException(4);
			}
			fib = new DocumentRecord(buffer);

			// A failure to close maps to code 5 in every reader.
			try { wordDocument.close(); } catch (java.io.IOException e) {
				throw new WordFormatException(5);
			}

			// Versions below 0x3f are rejected with code 0.
			int nVersion = fib.getWordAt2();
			if (nVersion < 0x3f)
			{
				throw new WordFormatException(0);
			}

			// The decryptor is created here; load() first uses it after readTableStream has
			// verified the password.
			if (DocumentDumper.intToBool(fib.isFlag8Set())) {
				decryptor = new Decryptor();
				encrypted = true;
			}
		} // if wordDocument != null
	}

	private void readWordDocument() throws WordFormatException {
		com.tf.ole.compound.StorageStream wordDocument = compoundFile.getStream("WordDocument");
		if (wordDocument == null) {
			throw new WordFormatException (7);
		}
		
		// Sized to the whole stream, so it includes the record bytes already read by readFib.
		byte[] data = new byte[wordDocument.getSize()];
		try {
			wordDocument.reset();
			wordDocument.read(data, 0, data.length);
			if (encrypted) {
				// Copies the decrypted bytes from offset 0x28 onward into the array returned by
				// fib.getRawBytes(), at the same offsets; the first 0x28 bytes are left as read.
				data = decryptor.decrypt(data);
				byte[] fibBuffer = fib.getRawBytes();
				System.arraycopy(data, ENCRYPTION_OFFSET, fibBuffer, ENCRYPTION_OFFSET,
					fibBuffer.length - ENCRYPTION_OFFSET);
			}
		} catch (IOException e) {
			throw new WordFormatException(4);
		}
		documentStream = new LittleEndianBuffer(data);

		try { wordDocument.close(); } catch (IOException e) {
			throw new WordFormatException(5);
		}
	}

	private void readTableStream() throws WordFormatException {
		if (Debug.debug) {
			Debug.myAssert((fib.isFlag9Set() == 0 || fib.isFlag9Set() == 1), "Invalid fWhichTblStm...", true);
		}

		// The stream name is the flag 9 value followed by "Table", e.g. 1 gives "1Table"; a
		// missing stream throws code 7.
		String tableStreamName = new StringBuffer().append(String.valueOf(fib.isFlag9Set())).append("Table").toString();
		com.tf.ole.compound.StorageStream tableStreamEntry = compoundFile.getStream(tableStreamName);

		if (tableStreamEntry == null)
			throw new WordFormatException (7);

		byte[] buffer = new byte[tableStreamEntry.getSize()];

		try {
			tableStreamEntry.read(buffer, 0, buffer.length);
			if (encrypted) {
				// A missing provider or a null password throws code 11 and a rejected password
				// throws code 10; the check runs on the still-encrypted buffer, before it is
				// decrypted.
				if (passwordProvider == null) {
					throw new WordFormatException(11);
				}
				String userPassword = passwordProvider.getPassword(fileName);
				if (userPassword == null) {
					throw new WordFormatException(11);
				} else if (!decryptor.verifyPassword(userPassword, buffer)) {
					throw new WordFormatException(10);
				}
				buffer = decryptor.decrypt(buffer);

			}
		} catch (IOException e) {
			throw new WordFormatException(4);
		}
		tableStream = new LittleEndianBuffer(buffer);

		try { tableStreamEntry.close(); } catch (IOException e) {
			throw new WordFormatException(5);
		}
	}

	private void readDataStream() throws WordFormatException {
		com.tf.ole.compound.StorageStream dataEntry = compoundFile.getStream("Data");
		// The Data stream is optional: without it dataStream stays null and nothing is thrown.
		if (dataEntry != null) {
			byte[] buffer = new byte[dataEntry.getSize()];
			try {
				dataEntry.read(buffer, 0, buffer.length);
				if (encrypted) {
					buffer = decryptor.decrypt(buffer);
				}
			} catch (IOException e) {
				throw new WordFormatException(4);
			}
			dataStream = new LittleEndianBuffer(buffer);
			try { dataEntry.close(); } catch (IOException e) {
				throw new WordFormatException(5);
			}
		}
	} // readDataStream

	private void readObjectPool() throws WordFormatException {
		// Also optional; objectInfos is created only when this storage exists.
		com.tf.ole.compound.Storage objectPoolStorage = compoundFile.getStorage("ObjectPool");
		if (objectPoolStorage != null) {
			try {
				objectPool = new com.tf.ole.compatibility.ObjectPool(objectPoolStorage);
			} catch (com.tf.ole.compatibility.CompatibilityException e) {
				e.printStackTrace();
			}
			objectInfos = new Hashtable();
			try {
				// Each entry name becomes both the key and the object id of a new OleObjectInfo,
				// with no other property filled. Any exception stops the loop and is only printed,
				// keeping the entries added so far.
				Enumeration en = objectPool.getObjectNames();
				while (en.hasMoreElements()) {
					String id = (String)en.nextElement();
					com.tf.ole.compatibility.OleObject stream = (com.tf.ole.compatibility.OleObject)objectPool.getObject(id);
					OleObjectInfo info = new OleObjectInfo();
					info.setObjectId(id);
					objectInfos.put(id, info);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	} // readObjectPool

	private void readSummaryInfo() {
		// Reads property set 1; if it is absent, both summary fields stay null.
		Object summary = compoundFile.getProperties(1);
		if (summary != null) {
			com.tf.ole.property.PropertySetReader propertySet = (com.tf.ole.property.PropertySetReader)summary;
			boolean summaryPropertyError = false;
			boolean docSummaryPropertyError = false;
			try {
				summaryInfo = propertySet.getSummaryInformation();
			} catch (com.tf.ole.property.NoPropertySetException e) {
				// A missing set only raises the flag that keeps the dump below from using
				// summaryInfo; other property errors are printed.
				summaryPropertyError = true;
			} catch (com.tf.ole.property.PropertySetException e) {
				e.printStackTrace();
			}
			try {
				docSummaryInfo = propertySet.getDocumentSummaryInformation();
			} catch (com.tf.ole.property.NoPropertySetException e) {
				docSummaryPropertyError = true;
			} catch (com.tf.ole.property.PropertySetException e) {
				e.printStackTrace();
			}

			// Debug dump: the getters are called and their results dropped, except AppName, which
			// is printed when present.
			if (DebugLog.propertyDumpEnabled) {
				if (!summaryPropertyError) {
					summaryInfo.getTitle();
					summaryInfo.getSubject();
					summaryInfo.getAuthor();
					summaryInfo.getKeywords();
					summaryInfo.getComments();
					summaryInfo.getTemplate();
					summaryInfo.getLastAuthor();
					summaryInfo.getRevisionNumber();
					summaryInfo.getEditTime();
					summaryInfo.getLastPrinted();
					summaryInfo.getCreateDateTime();
					summaryInfo.getLastSaveDateTime();
					summaryInfo.getPageCount();
					summaryInfo.getWordCount();
					summaryInfo.getCharCount();
					summaryInfo.getThumbnail();
					String appName = summaryInfo.getAppName();
					summaryInfo.getSecurity();
					if (appName != null) {
						System.out.println(new StringBuffer().append("AppName: ").append(appName).toString());
					}
				}
				if (!docSummaryPropertyError) {
					docSummaryInfo.getCategory();
					docSummaryInfo.getPresentationFormat();
					docSummaryInfo.getByteCount();
					docSummaryInfo.getLineCount();
					docSummaryInfo.getParagraphCount();
					docSummaryInfo.getSlideCount();
					docSummaryInfo.getNoteCount();
					docSummaryInfo.getHiddenCount();
					docSummaryInfo.getMultimediaClipCount();
					docSummaryInfo.getScale();
					docSummaryInfo.getManager();
					docSummaryInfo.getCompany();
					docSummaryInfo.getLinksDirty();
					docSummaryInfo.getCharCountWithSpaces();
					System.out.println();
				}
			}
		}
	}


	/** Reads the office Document Record only to check the Word magic number. */
	public static boolean isWordDocument(XFile sFile) {
		DocumentRecord fib = null;
		com.tf.ole.compound.Storage compoundFile = null;
		com.tf.ole.compound.StorageStream wordDocument = null;

		// A failed load, a missing WordDocument stream or any compound file or IO error gives
		// false instead of an exception.
		try {
			compoundFile = com.tf.ole.compound.CompoundFileLoader.load(XFUtil.getInputStream(sFile));
			if (compoundFile == null) return false;
			wordDocument = compoundFile.getStream("WordDocument");
			if (wordDocument == null) return false;
			byte[] buffer = new byte[FIB_SIZE];
			wordDocument.read(buffer, 0, buffer.length);
			fib = new DocumentRecord(buffer);
			wordDocument.close();
		} catch (com.tf.ole.compound.CompoundFileException e) {
			return false;
		} catch (IOException e) {
			return false;
		}

		// Only the record's first word is checked; in verbose mode a mismatch prints the value
		// found, in hex.
		if (fib.getWordAt0() == MAGIC_NUMBER) {
			return true;
		} else {
			if (DebugLog.verbose) {
				System.out.println(new StringBuffer().append("Word Magic Number: ").append(Integer.toHexString(fib.getWordAt0())).toString());
			}
			return false;
		}
	}


// =========================================================================
//     access to stuff
// =========================================================================
	public DocumentRecord getFib() { return fib; }
	public LittleEndianBuffer getDataStream() { return dataStream; }
	public LittleEndianBuffer getDocumentStream() { return documentStream; }
	public LittleEndianBuffer getTableStream() { return tableStream; }
	public com.tf.ole.compatibility.ObjectPool getObjectPool() { return objectPool; }
	public Hashtable getObjectInfos() { return objectInfos; }

	/**
	 * Null when no ObjectPool was read or the id is unknown.
	 */
	public OleObjectInfo getObjectInfo(String objectId)
	{
		if (objectInfos == null)
		{
			return null;
		}
		return (OleObjectInfo)objectInfos.get(objectId);
	}

	public com.tf.ole.property.SummaryInformation getSummaryInfo() { return summaryInfo; }
	public com.tf.ole.property.DocumentSummaryInformation getDocSummaryInfo() { return docSummaryInfo; }

	/**
	 * Aliases of the getters above that return the same objects.
	 */
	public DocumentRecord getDocumentRecord() { return getFib(); }
	public com.tf.ole.property.SummaryInformation getSummaryInformation() { return getSummaryInfo(); }
	public com.tf.ole.property.DocumentSummaryInformation getDocumentSummaryInformation() { return getDocSummaryInfo(); }

	/** The OLE object of the ObjectPool with the given name, or null. */
	public OleObjectInfo findOleObject(String objectId) {
		return getObjectInfo(objectId);
	}
}
