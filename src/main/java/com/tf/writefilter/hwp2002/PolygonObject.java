package com.tf.writefilter.hwp2002;

import com.tf.writefilter.Debug;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlElement;

import java.io.IOException;

public class PolygonObject extends LineShapeRecord {

	public static PolygonItem defaultShape = null;
	public static final int TYPE_POLYGON = 170;

	static ControlDefinition defaultHolder = null;

	public HwpRecord getInfo() {
		return defaultShape;
	}

	public static HwpControl create() {
		return new PolygonObject();
	}

	public static void initDefaults() {
		defaultShape = new PolygonItem();
		defaultShape.kind = '\u000b';
		defaultShape.start = ObjectKinds.POLYGON_ID;
		defaultShape.index = TYPE_POLYGON;
		defaultShape.parent = null;
		defaultShape.flags = 0L;
		defaultHolder = new ControlDefinition(defaultShape);
	}

	private ItemList points = new ItemList();
	private boolean closed;

	public PolygonObject() {
	}

	public void transfer(DataStream dataStream, boolean flag)
			throws IOException, XmlModelException {
		DebugLog.suspend();
		super.transfer(dataStream, flag);
		DebugLog.resume();
		if (!flag) {
			if (dataStream.isWriting()) {
				dataStream.beginWriteRecord(82L);
				dataStream.writeLong(points.size());

				for (int i = 0; i < points.size(); i++) {
					ItemData itemdata1 = (ItemData) points.get(i);
					dataStream.writeLong(itemdata1.x);
					dataStream.writeLong(itemdata1.y);
				}

			} else {
				ItemData itemdata;
				dataStream.beginReadRecord(82L);
				int itemCount = (int) dataStream.readLong();

				for (int i = 0; i < itemCount; i++) {
					itemdata = new ItemData();
					itemdata.x = (int) dataStream.readLong();
					itemdata.y = (int) dataStream.readLong();
					points.add(itemdata);
				}

				ItemData itemdata1 = (ItemData) points.get(0);
				ItemData itemdata2 = (ItemData) points.get(itemCount - 1);
				closed = itemdata1.x == itemdata2.x
						&& itemdata1.y == itemdata2.y;
			}
			dataStream.endRecord();
		}
		if (!dataStream.isWriting())
			dump(flag);
	}

	public void dump(boolean flag) {
		if (DebugLog.dumpEnabled) {
			super.dump(flag);
			if (!flag) {
				DebugLog.beginSection(1, "[PolygonObject]");

				int itemCount = points.size();
				if (itemCount != 0) {
					DebugLog.print(0, "<POLYGON> ");
					for (int i = 0; i < itemCount; i++) {
						ItemData itemdata = (ItemData) points.get(i);

						DebugLog.print(
								-1,
								(new StringBuffer())
										.append("<POINT X=")
										.append(Long.toString(itemdata.x))
										.append(", Y")
										.append(Long.toString(itemdata.y))
										.append(">")
										.append(i + 1 < itemCount ? ", "
												: "\r\n").toString());
					}
				}
				DebugLog.endSection(-1);
			}
		}
	}

	public VmlElement createVml(HwpToXmlConverter ownerConverter,
			int shapeIdForElement, int windowIdForElement) {
		if (Debug.debug) {
			Debug.myAssert(false, "not yet", true);
		}
		return null;
	}
}
