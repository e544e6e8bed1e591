package com.tf.writefilter.drawing;

import com.tf.common.imageutil.ImageData;
import com.tf.common.util.CompressionUtil;
import com.tf.common.util.md4.MD4;
import com.tf.drawing.IImageStore;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 문서에서 사용되어질 이미지들을 hashtable에 저장해둔다. hashtable에서는 index와 image객체를 저장해두고 참고되는 것은
 * index를 통해서 image객체를 hashtable으로부터 찾아서 그것을 drawing시스템에서 빼내 drawing해주면 된다.
 * 
 */
public class ImageStore implements IImageStore {

	/**
	 * Both tables are keyed by the decimal string of the index. hashesByIndex has an entry only
	 * for the first index that stored a given set of bytes.
	 */
	private Hashtable imagesByIndex = null;
	private Hashtable hashesByIndex;

	/**
	 * 이미지를 담을 수 있는 Hashtable을 생성한다
	 */
	public ImageStore() {
		imagesByIndex = new Hashtable();
		hashesByIndex = new Hashtable();
	}

	/**
	 * 이미지를 Hashtable에 넣는다
	 * 
	 * @param index
	 *            삽입하고자 하는 이미지의 index
	 * 
	 * @param imgType
	 *            삽입하고자 하는 이미지의 Type
	 * 
	 * @param imgContents
	 *            삽입하고자 하는 이미지 contents
	 */
	public void addImageData(int index, int imgType, byte[] imgContents) {
		if (imgContents == null) {
			return;
		}

		// Any failure, including decompression or an empty array, is printed and swallowed; that
		// index then stays empty.
		try {
			// Types 10 and 2 are decompressed first, but only when the first byte is 120.
			if ((imgType == 10 || imgType == 2) && imgContents[0] == 120) {
				imgContents = CompressionUtil.decompress(imgContents);
			}

			ImageData image = new ImageData(imgContents, imgType);
			storeImage(image, index);
		} catch (Throwable t) {
			// 그림 loading할때의 에러는 catch해서 무시한다. 
			t.printStackTrace();
		}
	}

	public int addImage(ImageData image) {
		// The new index is one above the largest in use: indices 3 and 7 give 8, and an empty
		// store gives 1.
		int newIndex = getMaxIndex() + 1;
		storeImage(image, newIndex);

		return newIndex;
	}

	public void putImage(ImageData image, int index) {
		storeImage(image, index);
	}

	/**
	 * 이미지를 저장해둔다.<br>
	 * 
	 * 이때, 현재 들어온 image와 동일한 이미지가 이미 들어가 있는 경우에는 들어오는 image를 들어가 있는 index의 이미지를
	 * 공유하도록 저장해둔다.
	 * 
	 * @param index
	 *            저장하고자 하는 이미지의 index
	 * @param image
	 *            저장하고자 하는 이미지 객체
	 */
	private void storeImage(ImageData image, int index) {
		// Images with the same MD4 digest share one ImageData instance under several indices.
		byte[] digest = MD4.digest(image.getData());
		String key = findDuplicateIndex(digest);

		if (key != null) {
			// this image is in the store already, let it share
			Object img = imagesByIndex.get(key);
			imagesByIndex.put(String.valueOf(index), img);
		} else {
			imagesByIndex.put(String.valueOf(index), image);
			hashesByIndex.put(String.valueOf(index), digest);
		}
	}

	private String findDuplicateIndex(byte[] digest) {
		// if there is a duplicated image, return its index
		// otherwise return null
		Enumeration e = hashesByIndex.keys();

		while (e.hasMoreElements()) {
			String indexKey = (String) e.nextElement();
			byte[] oldBytes = (byte[]) hashesByIndex.get(indexKey);

			if (bytesEqual(oldBytes, digest)) {
				return indexKey;
			}
		}

		return null;
	}

	private boolean bytesEqual(byte[] b1, byte[] b2) {
		if (b1.length != b2.length) {
			return false;
		}

		for (int i = 0; i < b1.length; i++) {
			if (b1[i] != b2[i]) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Hashtable에 저장된 이미지 중 원하는 index에 해당하는 이미지를 가지고 온다.
	 * 
	 * @param index
	 *            가져오고자 하는 이미지의 index
	 * @return index에 해당하는 이미지
	 */
	public ImageData getImage(int index) {
		return (ImageData) imagesByIndex.get(String.valueOf(index));
	}

	/**
	 * Hashtable에 들어 있는 이미지의 개수를 가져온다
	 * 
	 * @return 이미지의 개수
	 */
	public int getImageCount() {
		// Counts indices, so a shared image is counted once per index.
		return imagesByIndex.size();
	}

	/**
	 * keys are stored as strings, so each one is parsed to find the maximum
	 */
	public int getMaxIndex() {
		// The maximum starts at 0, so negative indices never raise the result.
		Enumeration e = imagesByIndex.keys();
		int max = 0;
		while (e.hasMoreElements()) {
			int current = Integer.valueOf((String) e.nextElement()).intValue();
			if (max < current)
				max = current;
		}
		return max;
	}

	public String toString() {
		Object key;
		StringBuffer buff = new StringBuffer();

		Enumeration e = imagesByIndex.keys();
		while (e.hasMoreElements()) {
			key = e.nextElement();
			Object val = imagesByIndex.get(key);

			buff.append(key + " = " + val + "\n");
		}

		return buff.toString();
	}

}
