package com.tf.writefilter.rtf.drawing;

/**
 * Writes the VML path (the v attribute: "m0,0l100,0,100,100xe") of a free-form shape from its
 * vertices (pVertices) and segment info (pSegmentInfo). Each segment info entry holds the
 * segment type in its top three bits (0 line to, 1 curve to, 2 move to, 3 close, 4 end,
 * 5 and 6 escapes) and the number of segments in the other thirteen.
 */
public class VmlPathEncoder {

	private VmlPathEncoder() {
	}

	public static String encodePath(CoordinateList vertices, CoordinateList segmentInfo) {
		StringBuffer path = new StringBuffer();
		int vertex = 0;
		for (int i = 0; i < segmentInfo.getCount(); i++) {
			int info = ((int[]) segmentInfo.getEntry(i))[0] & 0xffff;
			int type = info >> 13;
			int count = info & 0x1fff;
			switch (type) {
				case 0: // line to
					path.append('l');
					vertex = appendPoints(path, vertices, vertex, Math.max(count, 1));
					break;
				case 1: // curve to: three points a segment
					path.append('c');
					vertex = appendPoints(path, vertices, vertex, 3 * Math.max(count, 1));
					break;
				case 2: // move to
					path.append('m');
					vertex = appendPoints(path, vertices, vertex, 1);
					break;
				case 3:
					path.append('x');
					break;
				case 4:
					path.append('e');
					break;
				default:
					// escapes carry no vertices of the path
					break;
			}
		}
		return path.toString();
	}

	private static int appendPoints(StringBuffer path, CoordinateList vertices, int vertex, int count) {
		for (int i = 0; i < count && vertex < vertices.getCount(); i++, vertex++) {
			int[] point = (int[]) vertices.getEntry(vertex);
			if (i > 0) {
				path.append(',');
			}
			path.append(point[0]).append(',').append(point.length > 1 ? point[1] : 0);
		}
		return vertex;
	}
}
