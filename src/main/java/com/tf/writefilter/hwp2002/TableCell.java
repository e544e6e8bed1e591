package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * <code>TableCell</code>는 표의 Cell을 표현하는 클래스이다.
 */
public class TableCell extends BorderFillHolder {
	/**
	 * The *_SHIFT constants match the bit positions the accessors below pass to BitUtil: 0x10 is
	 * bit 16 (margin) through 0x14, bit 20 (dirty), and 0x18 to 0x1a are bits 24 to 26. The
	 * accessors use literal numbers, so changing a constant does not move a flag.
	 */
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	public static final int TYPE_THREE = 3;
	public static final int TYPE_NONE = -1;
	/** 여백 여부 플래그의 비트 수 */ public static final int MARGIN_FLAG_BITS = 1;
	/** 여백 여부 플래그의 비트 위치 */ public static final int MARGIN_FLAG_SHIFT = 0x10;
	/** 보호 여부 플래그의 비트 수 */ public static final int PROTECT_FLAG_BITS = 1;
	/** 보호 여부 플래그의 비트 위치 */ public static final int PROTECT_FLAG_SHIFT = 0x11;
	/** 제목 여부 플래그의 비트 수 */ public static final int HEADER_FLAG_BITS = 1;
	/** 제목 여부 플래그의 비트 위치 */ public static final int HEADER_FLAG_SHIFT = 0x12;
	/** 편집 여부 플래그의 비트 수 */ public static final int EDITABLE_FLAG_BITS = 1;
	/** 편집 여부 플래그의 비트 위치 */ public static final int EDITABLE_FLAG_SHIFT = 0x13;
	/** dirty 여부 플래그의 비트 수 */ public static final int DIRTY_FLAG_BITS = 1;
	/** dirty 여부 플래그의 비트 위치 */ public static final int DIRTY_FLAG_SHIFT = 0x14;
	/** 대각선 여부 플래그의 비트 수 */ public static final int DIAGONAL_FLAG_BITS = 1;
	/** 대각선 여부 플래그의 비트 위치 */ public static final int DIAGONAL_FLAG_SHIFT = 0x18;
	/** text dirty 여부 플래그의 비트 수 */ public static final int TEXT_DIRTY_FLAG_BITS = 1;
	/** text dirty 여부 플래그의 비트 위치 */ public static final int TEXT_DIRTY_FLAG_SHIFT = 0x19;
	/** embedded 여부 플래그의 비트 수 */ public static final int EMBEDDED_FLAG_BITS = 1;
	/** embedded 여부 플래그의 비트 위치 */ public static final int EMBEDDED_FLAG_SHIFT = 0x1a;

	/**
	 * Cell의 주소 정보를 저장한다. 0은 Column, 1은 Row를 나타낸다.
	 */
	private int[] addresses = new int[2];

	/**
	 * Cell의 크기 정보를 저장한다. 0은 width, 1은 height를 나타낸다.
	 */
	protected int[] sizes = new int[2];

	/**
	 * Cell이 차지하고 있는 span정보를 저장한다. 0은 Column, 1은 Row를 나타낸다.
	 */
	protected int[] spans = new int[2];

	/** Cell의 Margin을 나타내는 정보를 저장한다. 0은 left, 1은 right, 2는 top, 3은 bottom. */
	protected short[] margins = new short[4];

	/**
	 * Cell에 적용된 {@link BorderFill}을 가리키는 정보.
	 */
	protected DefaultStyleRecord borderFill2 = new DefaultStyleRecord();

	/** HWP문서에서 ParameterSet정보를 나타낸다. */
	public ParameterSet parameters = new ParameterSet();

	/**
	 * Cell의 최소 크기를 계산할 때 더해지는 값. static로 관리한다.
	 */
	public static int[] padding = new int[2];

	/**
	 * static로 관리되는 값.
	 */
	public static int[] reserved = new int[2];

	/**
	 * Cell의 ParameterSet에 들어 있는 문자열을 반환한다.
	 * 
	 * @return 문자열, 없으면 null
	 */
	public String getString() {
		if (parameters.getCount() == 0) {
			return null;
		}

		// The cell text is stored as a type 1 parameter under key 0x4000. Any other type there
		// reads as no text.
		Parameter parameter = parameters.peekParameter(0x00004000L);

		if (parameter == null) {
			return null;
		}

		if (parameter.type != 1) {
			return null;
		}

		return parameter.stringValue.toString();
	}

	/**
	 * Cell의 ParameterSet에 문자열을 설정한다. null이면 기존 문자열을 지운다.
	 * 
	 * @param value
	 *            설정할 문자열
	 * @return 성공하면 true, 실패하면 false 반환
	 */
	public boolean setString(String value) {
		if (value != null) {
			// resetId empties the whole set, not just the text, and renumbers it to 0x021B, so
			// setting a string drops every other cell parameter. The null branch removes only the
			// text entry and keeps the set id.
			if (!parameters.resetId(0x021BL)) {
				return false;
			}

			if (!parameters.putString(0x00004000L, value)) {
				return false;
			}
		} else {
			if ((parameters.getCount() != 0)
					&& parameters.hasParameter(0x00004000L)) {
				parameters.removeParameter(0x00004000L);
			}
		}

		return true;
	}

	/**
	 * Cell 정보에 대한 데이터의 길이를 반환한다.
	 * 
	 * @return 20을 반환
	 */
	public long getDataLength() {
		return 20;
	}

	/**
	 * Cell 정보에 대한 데이터를 초기화 한다.
	 */
	public boolean initialize(ShapeContext shapeContext, HwpControl hwpCtrl) {
		int i;

		if (!super.initialize(shapeContext, hwpCtrl)) {
			return false;
		}

		setObjectOption(1L);

		for (i = 0; i < 2; i++) {
			addresses[i] = 0;
			sizes[i] = 0;
			// Spans start at 1 because getSpan and setSpan assert a nonzero span, and getEnd adds
			// the span to the address.
			spans[i] = 1;
		}

		for (i = 0; i < 4; i++) {
			margins[i] = (short) (ObjectKinds.toHwpUnit(1) / 2);
		}

		setBorderFillId(Anchor.computeDefaultFlags());

		return true;
	}

	/**
	 * Cell에 대한 정보를 {@link DataStream}에서 읽거나 쓰는 메서드.
	 * 
	 * @param input
	 *            {@link DataStream}이 읽거나 씀
	 * @param hwpCtrl
	 *            HwpControl 객체
	 * @exception IOException
	 *                {@link DataStream}을 읽거나 쓸 때 예외가 발생
	 * @exception XmlModelException
	 *                xml 모델 처리 시 예외가 발생
	 */
	protected void readWriteBody(DataStream input, HwpControl hwpCtrl)
			throws IOException, XmlModelException {
		DebugLog.enter();
		// The base record is handled first. Write and read must then keep the same field order:
		// column, row, column span, row span, width, height, four margins, border fill id, content
		// size, then a flag byte followed by the parameter set when the flag is set.
		super.readWriteBody(input, hwpCtrl);
		DebugLog.leave();

		// With a null hwpCtrl no cell field is read or written, only the base record.
		if (hwpCtrl != null) {
			HwpIdMapping idMapping = input.getDocument().getIdMapping();

			if (input.isWriting()) {
				input.writeInt(addresses[0]);
				input.writeInt(addresses[1]);
				input.writeInt(spans[0]);
				input.writeInt(spans[1]);
				input.writeUInt(sizes[0]);
				input.writeUInt(sizes[1]);

				for (int i = 0; i < 4; i++) {
					input.writeShort(margins[i]);
				}

				// Border fill ids are internal on the object and converted with the document id
				// mapping: to file ids on write, back to internal ids on read.
				int borderFillId = (int) idMapping.toFileId(borderFill2.id);
				if (DebugLog.DEBUG) {
					DebugLog.assertTrue(!(getTableInfo()).isFlag24Set());
				}
				input.writeInt(borderFillId);
				// The content width is computed from the table offsets on every write; on reading
				// it is discarded.
				input.writeUInt(getContentSize(0));

				if (parameters.getCount() != 0) {
					input.writeByte((short) 0xFF);

					ParameterUtil.writeParameterSet(input, parameters,
							input.getDocument());
				} else {
					input.writeByte(0);
				}
			} else {
				addresses[0] = input.readInt();
				addresses[1] = input.readInt();
				spans[0] = input.readInt();
				spans[1] = input.readInt();
				// Unsigned values above Integer.MAX_VALUE become negative through this cast.
				sizes[0] = (int) input.readUInt();
				sizes[1] = (int) input.readUInt();
				for (int i = 0; i < 4; i++) {
					margins[i] = (short) input.readInt16();
				}
				int borderFillId = input.readInt();
				// 읽기만 하고 사용하지 않는 값
				input.readUInt();

				setBorderFillId(idMapping.toInternalId(borderFillId));

				// Any nonzero byte means a parameter set follows, although the writer always uses
				// 0xFF.
				if (input.readByte() != 0) {
					ParameterUtil.readParameterSet(input, parameters,
							input.getDocument());
				}
			}
		}

		if (!input.isWriting() && DebugLog.DUMP) {
			dumpCell(hwpCtrl);
		}
	}

	/**
	 * Table Cell 정보를 Dump한다.
	 * 
	 * @param hwpCtrl
	 *            HwpControl
	 */
	public void dumpCell(HwpControl hwpCtrl) {
		if (DebugLog.DUMP) {
			DebugLog.section(1, "[Cell]");

			super.dumpCell(hwpCtrl);

			if (hwpCtrl != null) {
				DebugLog.print(0,
						"<CELL> " + "ColAddr=" + addresses[0]
								+ ", RowAddr=" + addresses[1]
								+ ", ColSpan=" + spans[0]
								+ ", RowSpan=" + spans[1] + ", Width="
								+ sizes[0] + ", Height="
								+ sizes[1] + ", Header="
								+ ((isHeader()) ? ("true") : ("false"))
								+ ", HasMargin="
								+ ((hasMargin()) ? ("true") : ("false"))
								+ ", Protect="
								+ ((isProtected()) ? ("true") : ("false"))
								+ ", Editable="
								+ ((isEditable()) ? ("true") : ("false"))
								+ ", Dirty="
								+ ((isDirty()) ? ("true") : ("false"))
								+ ", BorderFillID=" + borderFill2.id
								+ "\r\n");

				if (hasMargin()) {
					DebugLog.print(0,
							"<CELLMARGIN> " + "Left="
									+ Long.toString(margins[0]) + ", Right="
									+ Long.toString(margins[1]) + ", Top="
									+ Long.toString(margins[2])
									+ ", Bottom="
									+ Long.toString(margins[3]) + "\r\n");
				}

				if (parameters.getCount() != 0) {
					DebugLog.section(1, "[CellDataSet]");

					dumpParameterSet(parameters);

					DebugLog.indent(-1);
				}
			}
			DebugLog.indent(-1);
		}
	}

	/**
	 * {@link ParameterSet}정보를 디버깅하는 메서드.
	 * 
	 * @param set
	 *            ParameterSet
	 */
	static void dumpParameterSet(ParameterSet set) {
		Iterator iterator;

		if (DebugLog.DUMP) {
			if (set.getCount() == 0) {
				return;
			}

			DebugLog.indent(1);
			DebugLog.print(
					0,
					"[ParameterSet] " + "ID=0x"
							+ Long.toHexString(set.getId()) + ", Count="
							+ Long.toString(set.getCount()) + "\r\n");

			iterator = set.getEntries();

			while (iterator.hasNext()) {
				// Entries come out in HashMap order, not insertion order.
				dumpParameter((Parameter) ((Map.Entry) iterator.next()).getValue());
			}
			DebugLog.indent(-1);
		}
	}

	/**
	 * {@link RecordTable}에서 데이터를 디버깅하는 메서드.
	 * 
	 * @param params
	 *            RecordTable
	 */
	static void dumpParameterArray(RecordTable params) {
		int count;

		if (DebugLog.DUMP) {
			// One Parameter is reused for every item; readItem overwrites it each time.
			Parameter param = new Parameter();

			count = params.size();

			if (count == 0) {
				return;
			}

			DebugLog.indent(1);
			DebugLog.print(0, "[ParameterArray] Count="
					+ Long.toString(params.size()) + "\r\n");

			for (int i = 0; i < count; i++) {
				params.readItem(i, param);

				dumpParameter(param);
			}
			DebugLog.indent(-1);
		}
	}

	/**
	 * {@link Parameter}정보를 디버깅하는 메서드.
	 * 
	 * @param param
	 *            Parameter 객체
	 */
	static void dumpParameter(Parameter param) {
		if (DebugLog.DUMP) {
			// Types 2 to 5 print intValue and 6 to 9 print longValue; types not listed print
			// nothing.
			switch (param.type) {
			case 2:
			case 3:
			case 4:
			case 5:
				DebugLog.print(
						0,
						"<INT> VALUE=" + Long.toString(param.intValue));
				break;
			case 6:
			case 7:
			case 8:
			case 9:
				DebugLog.print(
						0,
						"<UINT> VALUE=" + Long.toString(param.longValue));
				break;
			case 32768:
				dumpParameterSet(param.paramSet);
				break;
			case 32769:
				dumpParameterArray(param.recordTable);
				break;
			case 32770:
				DebugLog.print(
						0,
						"<BINDATA> ID="
								+ Long.toString(param.longValue) + "\r\n");
				break;
			}
		}
	}

	/**
	 * Cell에 대한 여백 여부 반환.<br>
	 * true면 Cell의 여백 값을, false면 표의 기본 여백 값을 사용한다. 또한 이 여부 값이 true 일 때만
	 * {@link #margins} 의 값이 XML로 쓰여진다.
	 * 
	 * @return Cell 여백 여부
	 */
	public final boolean hasMargin() {
		int ret = (int) BitUtil.getBits(attributes, 16, 1);

		return (ret != 0);
	}

	/**
	 * Cell에 대한 여백 여부 설정. 인자로 주는 param 이 1 이면 true, 0 이면 false 이다.
	 * 
	 * @param param
	 *            Cell 여백 여부
	 */
	public final void setMargin(int param) {
		attributes = BitUtil.setBits(attributes, 16, 1, param);
	}

	/**
	 * Cell에 대한 여백 여부 확인.
	 * 
	 * @return Cell 여백 여부
	 */
	public final boolean hasMarginFlag() {
		return hasMargin();
	}

	/**
	 * Cell에 대해 보호된 Cell 여부 확인.
	 * 
	 * @return boolean 보호된 Cell이면 true, 아니면 false
	 */
	public final boolean isProtected() {
		int ret = (int) BitUtil.getBits(attributes, 17, 1);

		return (ret != 0);
	}

	/**
	 * Cell에 대한 보호 여부 설정
	 * 
	 * @param param
	 *            1이면 보호, 0이면 보호하지 않음
	 */
	public final void setProtected(int param) {
		attributes = BitUtil.setBits(attributes, 17, 1, param);
	}

	/**
	 * Cell에 대한 보호 여부 확인.
	 * 
	 * @return boolean
	 */
	public final boolean isProtectedFlag() {
		return isProtected();
	}

	/**
	 * Cell에 대한 제목 여부 반환.
	 * 
	 * @return boolean
	 */
	public final boolean isHeader() {
		int ret = (int) BitUtil.getBits(attributes, 18, 1);

		return (ret != 0);
	}

	/**
	 * Cell에 대한 제목 여부를 설정. 1이면 제목
	 * 
	 * @param param
	 *            제목 여부
	 */
	public final void setHeader(int param) {
		attributes = BitUtil.setBits(attributes, 18, 1, param);
	}

	/**
	 * Cell에 대한 제목 여부 확인.
	 * 
	 * @return boolean
	 */
	public final boolean isHeaderFlag() {
		return isHeader();
	}

	/**
	 * Cell에 대한 편집 여부 반환.
	 * 
	 * @return boolean
	 */
	public final boolean isEditable() {
		int ret = (int) BitUtil.getBits(attributes, 19, 1);

		return (ret != 0);
	}

	/**
	 * Cell에 대한 편집 여부를 설정한다.
	 * 
	 * @param param
	 *            셀 편집 가능 여부
	 */
	public final void setEditable(int param) {
		attributes = BitUtil.setBits(attributes, 19, 1, param);
	}

	/**
	 * Cell에 대한 편집 여부 확인.
	 * 
	 * @return boolean 편집하는 Cell이면 true, 아니면 false
	 */
	public final boolean isEditableFlag() {
		return isEditable();
	}

	/**
	 * Cell에 대한 dirty여부 반환.
	 * 
	 * @return boolean
	 */
	public final boolean isDirty() {
		int ret = (int) BitUtil.getBits(attributes, 20, 1);

		return (ret != 0);
	}

	/**
	 * Cell에 대한 dirty여부를 설정한다.
	 * 
	 * @param param
	 *            Cell에 대한 dirty여부
	 */
	public final void setDirty(int param) {
		attributes = BitUtil.setBits(attributes, 20, 1, param);
	}

	/**
	 * Cell에 대한 dirty여부 확인. dirty Cell이면 true 아니면 false
	 * 
	 * @return boolean
	 */
	public final boolean isDirtyFlag() {
		return isDirty();
	}

	public final boolean isDiagonalBorder() {
		return (BitUtil.getBits(attributes, 24, 1) != 0);
	}

	public final void setDiagonalBorder(long param) {
		attributes = BitUtil.setBits(attributes, 24, 1, (int) param);
	}

	public final boolean isTextDirty() {
		return (BitUtil.getBits(attributes, 25, 1) != 0);
	}

	public final void setTextDirty(long param) {
		attributes = BitUtil.setBits(attributes, 25, 1, (int) param);
	}

	public final boolean isEmbedded() {
		return (BitUtil.getBits(attributes, 26, 1) != 0);
	}

	/**
	 * Cell에 대한 Embedded 여부를 설정한다.
	 */
	public final void setEmbedded(long param) {
		attributes = BitUtil.setBits(attributes, 26, 1, (int) param);
	}

	/**
	 * Cell의 크기 (HWPUNIT)를 반환한다.
	 * 
	 * @param side
	 *            0 은 width, 1은 height
	 * @return Cell의 크기 (HWPUNIT)
	 */
	public final int getWidth(int side) {
		return sizes[side];
	}

	/**
	 * Cell의 크기와 최소 크기 중 큰 값을 반환한다.
	 * 
	 * @param side
	 *            0 은 width, 1은 height
	 * @return Cell의 크기와 최소 크기 중 큰 값
	 */
	public final int getMinWidth(int side) {
		int minimumSide = getMinSize(side);

		// For example, a size of 500 with a minimum of 800 returns 800.
		return (sizes[side] > minimumSide) ? sizes[side] : minimumSide;
	}

	/**
	 * Cell의 크기를 설정한다.
	 * 
	 * @param side
	 *            0은 width, 1은 height
	 * @param width
	 *            Cell의 새로운 크기(HWPUNIT)
	 */
	public final void setWidth(int side, int width) {
		sizes[side] = width;
	}

	/**
	 * Cell의 Span 값을 반환한다.
	 * 
	 * @param side
	 *            0은 Column, 1은 Row
	 * @return Span 값
	 */
	public final int getSpan(int side) {
		// A zero span would make getEnd equal the start address, giving an empty range.
		if (DebugLog.DEBUG)
			DebugLog.assertTrue(spans[side] != 0);
		
		return spans[side];
	}

	/**
	 * Cell의 Span 값을 설정한다.
	 * 
	 * @param side
	 *            0은 Column, 1은 Row
	 * @param value
	 *            새로운 Span값
	 */
	public final void setSpan(int side, int value) {
		if (DebugLog.DEBUG)
			DebugLog.assertTrue(value != 0);
		
		// The short cast wraps values above 32767: 40000 is stored as -25536.
		spans[side] = (short)value;
	}

	/**
	 * Cell의 네 방향 margin을 array에 채운다. 여백 여부가 false면 표의 margin을 사용한다. (HWPUNIT)
	 * 
	 * @param array
	 *            margin을 받을 배열 (left, right, top, bottom)
	 */
	public final void getMargins(int[] array) {
		for (int i = 0; i < 4; i++) {
			// hasMargin decides on each call whether the cell's own margins or the table's margins
			// apply.
			array[i] = hasMargin() ? margins[i] : getTableInfo().getMargin(i);
		}
	}

	public final int getMargin(int side) {
		return hasMargin() ? margins[side] : getTableInfo().getMargin(side);
	}

	/**
	 * Cell의 네 방향 margin을 설정한다.
	 * 
	 * @param newValues
	 *            left, right, top, bottom margin(HWPUNIT)
	 */
	public final void setMargins(int[] newValues) {
		for (int i = 0; i < 4; i++) {
			// Each value is cut to a short, so 40000 becomes -25536.
			margins[i] = (short) (newValues[i]);
		}
	}

	/**
	 * Cell에 적용된 {@link BorderFill}객체를 반환한다.
	 * 
	 * @return {@link BorderFill}
	 */
	public final BorderFill getBorderFill2() {
		return (BorderFill) borderFill2.getStyle();
	}

	/**
	 * Cell에 적용된 {@link BorderFill} ID를 반환한다.
	 * 
	 * @return {@link BorderFill} ID
	 */
	public final long getBorderFillId() {
		return borderFill2.id;
	}

	/**
	 * Cell에 적용할 {@link BorderFill}를 설정한다.
	 * 
	 * @param aLong
	 *            {@link BorderFill}의 ID
	 */
	public final void setBorderFillId(long aLong) {
		borderFill2.id = (int) aLong;
	}

	/**
	 * Cell을 가진 {@link Anchor}객체를 반환한다.
	 * 
	 * @return {@link Anchor}
	 */
	public final Anchor getTableInfo() {
		if (DebugLog.DEBUG) {
			DebugLog.assertTrue(
					(parent == null)
							|| ((parent.getKind() == ObjectKinds.KIND_TABLE)));
		}

		// Returns null when the cell has no parent; the debug check accepts that case.
		return (Anchor) parent;
	}

	/**
	 * xy가 1이면 Row 주소를, 0이면 Column 위치를 반환한다.<br>
	 * Row의 Column 수가 표의 Column 수와 같으면 Cell의 Column 주소를, 아니면 Row 안에서의 Cell의 index를 반환한다.
	 * 
	 * @param xy
	 *            0=Col, 1=Row
	 * @return Row 또는 Col 값
	 */
	public final int getAddressOrCol(int xy) {
		int requireRow = addresses[1];

		if (xy == 1) {
			return requireRow;
		}

		Anchor table = getTableInfo();

		// A row with fewer cells than the table has columns gives the cell's index within that
		// row, not its column address.
		if (table.getColumnsInRow(requireRow) == table.getColCount()) {
			return addresses[0];
		}

		return table.indexOfCell(requireRow, this);
	}

	/**
	 * Cell에 대해 xy가 0이면 Column, 1이면 Row 좌표를 반환한다. (0, 0)부터 시작한다.
	 * 
	 * @param xy
	 *            0=Column, 1= Row
	 * @return X, Y 좌표에 따라 Column 또는 Row 좌표를 반환
	 */
	public final int getAddress(int xy) {
		return addresses[xy];
	}

	/**
	 * Cell에 대해 xy가 0이면 Column, 1이면 Row 좌표를 설정한다. (0, 0)부터 시작한다.
	 * 
	 * @param xy
	 *            0=Column, 1=Row
	 * @param value
	 *            X, Y 좌표에 따라 대입할 Column 또는 Row 좌표
	 */
	public final void setAddress(int xy, int value) {
		addresses[xy] = value;
	}

	/**
	 * Arguments are row then column, the reverse of the index order of addresses.
	 */
	public final void setAddresses(int row, int col) {
		addresses[1] = row;
		addresses[0] = col;
	}

	/**
	 * Cell에 대해 xy가 0이면 Column, 1이면 Row 주소에 span을 더한 값을 반환한다.
	 * 
	 * @param xy
	 *            0=Column, 1=Row
	 * @return 주소 + span
	 */
	public final int getEnd(int xy) {
		return addresses[xy] + spans[xy];
	}

	/**
	 * Cell의 여백 합에 padding을 더한 값과 표의 기준 값 중 큰 값을 최소 크기로 반환한다.
	 * 
	 * @param xy
	 *            0=Column, 1=Row
	 * @return Cell의 최소 크기
	 */
	public final int getMinSize(int xy) {
		int result;
		result = (xy == 0) ? getMarginSumX() : getMarginSumY();
		// padding is static, so changing it shifts the minimum size of every cell. For example,
		// margins 100 + 100 and padding 50 give 250; a table value of 300 for this axis makes the
		// result 300.
		result += padding[xy];

		int base = getTableInfo().getCellSpacingFor(xy);

		return (result > base) ? result : base;
	}

	/**
	 * Cell에 대한 xy가 0이면 X, 1이면 Y좌표상의 시작위치를 반환한다.
	 * 
	 * @param xy
	 *            0=X, 1=Y
	 * @return 시작 위치
	 */
	public final int getStartOffset(int xy) {
		return getTableInfo().getCellOffset(xy, addresses[xy]);
	}

	/**
	 * Cell의 시작 위치부터 끝 위치까지의 크기에서 표의 cell spacing을 뺀 값을 반환한다.
	 * 
	 * @param xy
	 *            0=X, 1=Y
	 * @return Cell 내용의 크기
	 */
	public final int getContentSize(int xy) {
		int s = getTableInfo().getCellOffset(xy, addresses[xy]);
		int e = getTableInfo().getCellOffset(xy, getEnd(xy));

		// The span runs from the offset at the start address to the offset at address + span, less
		// the cell spacing. For example, address 1, span 2, offsets 1000 at 1 and 4000 at 3,
		// spacing 100 give 2900.
		return (e - s) - getTableInfo().getCellSpacing();
	}

	/**
	 * Cell의 left와 right 여백의 합을 반환한다.
	 * 
	 * @return left + right
	 */
	public final int getMarginSumX() {
		if (hasMargin()) {
			return margins[0] + margins[1];
		} else {
			Anchor table = getTableInfo();

			return table.getMargin(0) + table.getMargin(1);
		}
	}

	/**
	 * Cell의 top과 bottom 여백의 합을 반환한다.
	 * 
	 * @return top + bottom
	 */
	public final int getMarginSumY() {
		if (hasMargin()) {
			return margins[2] + margins[3];
		} else {
			Anchor info = getTableInfo();
			return info.getMargin(2) + info.getMargin(3);
		}
	}

	public final boolean isHeaderSet() {
		return isHeaderFlagSet(false);
	}

	public final boolean isHeaderFlagSet(boolean fill) {
		if (isHeader()) {
			return true;
		} else {
			return false;
		}
	}

	public final boolean setCellContent(BorderFill style) {
		return borderFill2.setStyle(style);
	}

	/**
	 * 자신의 정보(table cell)를 XML 모델로 변환한 값을 반환한다.
	 */
	public com.tf.writefilter.xmlmodel.wordml.TableCell toXml(HwpToXmlConverter converter) {
		com.tf.writefilter.xmlmodel.wordml.TableCell cell = new com.tf.writefilter.xmlmodel.wordml.TableCell();
		com.tf.writefilter.xmlmodel.wordml.TableRowStyle trp = new com.tf.writefilter.xmlmodel.wordml.TableRowStyle();
		cell.setTcPr(trp);

		// shading.
		{
			com.tf.writefilter.xmlmodel.wordml.Shading shading = new com.tf.writefilter.xmlmodel.wordml.Shading();
			trp.setShading(shading);
			com.tf.writefilter.xmlmodel.wordml.TableCellBorders borders = new com.tf.writefilter.xmlmodel.wordml.TableCellBorders();
			trp.setBorders(borders);
			BorderFill borderFill = getBorderFill2();
			borderFill.writeXml(converter, borders, shading);
		}

		trp.setVMerge(com.tf.writefilter.xmlmodel.wordml.TableRowStyle.VMERGE_NONE);

		// w (cell width)
		trp.setTcWType(3);
		// Margins below are written only when the cell has its own; otherwise none are set on the
		// cell and the table's apply.
		trp.setCellWidth(ObjectKinds.toTwips(sizes[0]));

		// Cell margins.
		if (hasMargin()) {
			com.tf.writefilter.xmlmodel.wordml.TableCellMargins margins = new com.tf.writefilter.xmlmodel.wordml.TableCellMargins();
			margins.left.setType(3);
			margins.left.setWidth(ObjectKinds.toTwips(this.margins[0]));
			margins.right.setType(3);
			margins.right.setWidth(ObjectKinds.toTwips(this.margins[1]));
			margins.top.setType(3);
			margins.top.setWidth(ObjectKinds.toTwips(this.margins[2]));
			margins.bottom.setType(3);
			margins.bottom.setWidth(ObjectKinds.toTwips(this.margins[3]));
			trp.setMargins(margins);
		}

		int verticalAlign = (int) getVerticalAlign();
		switch (verticalAlign) {
		case 0:
			trp.setVAlign(0);
			break;
		case 1:
			trp.setVAlign(1);
			break;
		case 2:
			trp.setVAlign(2);
			break;
		// Any other alignment leaves VAlign unset.
		default:
			if (DebugLog.DEBUG)
				DebugLog.report(false, true);
		}
		trp.setNoWrap(false);
		trp.setFitText(false);

		// 이 Cell부터 이어지는 노드들을 차례로 변환한다.
		Paragraph paragraph;
		// Converts this cell and every node reached through getNext into the same XML cell.
		for (ShapeNode sn = this; sn != null; sn = sn.getNext()) {
			paragraph = sn.getParagraph();
			sn.getNodeType();

			sn.appendXml(converter, cell, cell);
		}

		// WordprocessingML requires a table cell to contain at least one paragraph, so an empty
		// cell gets an empty one.
		if (cell.isEmpty()) {
			cell.visit(new com.tf.writefilter.xmlmodel.wordml.Paragraph());
		}

		return cell;
	}

	// the calls under the names the table uses ----------------------------------

	/** The cell's column (0) or row (1) address. */
	public final int getPosition(int xy) {
		return getAddress(xy);
	}

	public final int getStart(int xy) {
		return getAddress(xy);
	}

	public com.tf.writefilter.xmlmodel.wordml.TableCell toXmlModel(HwpToXmlConverter converter) {
		return toXml(converter);
	}
}
