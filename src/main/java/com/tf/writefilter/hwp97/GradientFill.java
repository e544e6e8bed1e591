package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

/**
 * Gradient fill settings: seven DWORDs read in a fixed order.
 */
public class GradientFill {
	/**
	 * 그라디언트 타입. 선형.
	 */
	public static final int TYPE_LINEAR = 0x01;
	/**
	 * 그라디언트 타입. 방사형.
	 */
	public static final int TYPE_RADIAL = 0x02;
	/**
	 * 그라디언트 타입. 원추형.
	 */
	public static final int TYPE_CONICAL = 0x03;
	/**
	 * 그라디언트 타입. 사각형.
	 */
	public static final int TYPE_SQUARE = 0x04;

	/**
	 * 그레디언트 각도의 최소값.
	 */
	public static final int MIN_ANGLE = 0;
	/**
	 * 그레디언트 각도의 최대값.
	 */
	public static final int MAX_ANGLE = 360;
	
	/**
	 * 그레디언트 중심 비율의 최소값.
	 */
	public static final int MIN_RATIO = 0;
	/**
	 * 그레디언트 중심 비율의 최대값.
	 */
	public static final int MAX_RATIO = 100;

	/**
	 * 그레디언트 농도의 최소값.
	 */
	public static final int MIN_DENSITY = 0;
	/**
	 * 그레디언트 농도의 최대값.
	 */
	public static final int MAX_DENSITY = 100;
	
	/**
	 * 그라디언트 탬색. 시작(RGB).
	 */
	private long startColor;
	/**
	 * 그라디언트 색 톤. 끝(RGB).
	 */
	private long endColor;
	/**
	 * 그라디언트 형식.
	 */
	private long gradientType;
	/**
	 * 그라디언트 기울임 각도.
	 */
	private long angle;
	/**
	 * 그라디언트 중심 X 표시.
	 */
	private long horizontalPivot;
	/**
	 * 그라디언트 중심 Y 표시.
	 */
	private long verticalPivot;
	/**
	 * 그라디언트 번짐 정도.
	 */
	private long density;
	/**
	 * 그라디언트 정보를 읽어들임.
	 * 순서는 다음과 같음.
	 * 시작 색(DWORD), 끝 색(DWORD), 형태(DWORD), 기울임 각(정도)(DWORD),
	 * 수평 이동(%)(DWORD), 수직 이동(%)(DWORD), 색 번짐 정도(DWORD).
	 */
	public boolean read(HwpImportIO io) {
		// Every range check below runs only when assertions are on. Out-of-range values are stored
		// as read, and read always returns true, so users of the getters cannot rely on the
		// MIN/MAX bounds.
		startColor = io.readDWord();
		// startColor is valid RGB color.
		if (DebugLog.assertEnabled) {
			DebugLog.check(HwpUnits.isValidRgb(startColor), "Invalid RGB value...", true);
		}
		endColor = io.readDWord();
		// endColor is valid RGB color.
		if (DebugLog.assertEnabled) {
			DebugLog.check(HwpUnits.isValidRgb(endColor), "Invalid RGB value...", true);
		}
		gradientType = io.readDWord();
		// type is valid.
		if (DebugLog.assertEnabled) {
			DebugLog.check(isValidType(gradientType), "Invalid gradient type...", true);
		}
		angle = io.readDWord();
		// angle is valid.
		if (DebugLog.assertEnabled) {
			// Both bounds are inclusive, so 0 and 360 pass.
			DebugLog.check(angle >= MIN_ANGLE && angle <= MAX_ANGLE, "Invalid angle value...", true);
		}
		horizontalPivot = io.readDWord();
		// horizontal pivot is valid.
		if (DebugLog.assertEnabled) {
			DebugLog.check(horizontalPivot >= MIN_RATIO && horizontalPivot <= MAX_RATIO, "Invalid horizontal pivot ratio value...", true);
		}
		verticalPivot = io.readDWord();
		// vertical pivot is valid.
		if (DebugLog.assertEnabled) {
			DebugLog.check(verticalPivot >= MIN_RATIO && verticalPivot <= MAX_RATIO, "Invalid vertical pivot ratio value...", true);
		}
		density = io.readDWord();
		// density is valid.
		if (DebugLog.assertEnabled) {
			DebugLog.check(density >= MIN_DENSITY && density <= MAX_DENSITY, "Invalid density value...", true);
		}
		
		return true;
	}
	
	/**
	 * 그라디언트 형태가 유효한지 여부를 반환함.
	 */
	private boolean isValidType(long type) {
		// A DWORD above Integer.MAX_VALUE becomes negative after the cast and falls to the default
		// case.
		switch ((int)type) {
		case TYPE_LINEAR:
		case TYPE_RADIAL:
		case TYPE_CONICAL:
		case TYPE_SQUARE:
			return true;
		default :
			return false;
		}
	}
	
	public long getDensity() {
		return density;
	}
	
	public long getEndColor() {
		return endColor;
	}
	
	public long getHorizontalPivot() {
		return horizontalPivot;
	}
	
	public long getAngle() {
		return angle;
	}
	
	public long getStartColor() {
		return startColor;
	}
	
	public long getGradientType() {
		return gradientType;
	}
	
	public long getVerticalPivot() {
		return verticalPivot;
	}
	
	public void setDensity(long density) {
		this.density = density;
	}
	public void setEndColor(long endColor) {
		this.endColor = endColor;
	}
	public void setHorizontalPivot(long horizontalPivot) {
		this.horizontalPivot = horizontalPivot;
	}
	public void setAngle(long angle) {
		this.angle = angle;
	}
	public void setStartColor(long startColor) {
		this.startColor = startColor;
	}
	public void setGradientType(long gradientType) {
		this.gradientType = gradientType;
	}
	public void setVerticalPivot(long verticalPivot) {
		this.verticalPivot = verticalPivot;
	}
}
