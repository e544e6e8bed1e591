package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

/**
 * Three-byte picture effect record: brightness, contrast and effect type, one signed byte each,
 * read in that order.
 */
public class ImageEffect {
	//=========================================================================
	// Static Fields
	//=========================================================================

	/** 최소 밝기값 */
	public static final byte BRIGHTNESS_MIN = -100;
	/** 최대 밝기값 */
	public static final byte BRIGHTNESS_MAX = 100;
	/** 최소 대조값 */
	public static final byte CONTRAST_MIN = -100;
	/** 최대 대조값 */
	public static final byte CONTRAST_MAX = 100;

	/** 기본 그림 (그라데이션, 단일색) */
	public static final byte EFFECT_0 = 0;
	/** 그림 변환 (그라데이션, 단일색 → 회색조) */
	public static final byte EFFECT_1 = 1;
	/** 그림변환 (그라데이션, 단일색 → 흑백) */
	public static final byte EFFECT_2 = 2;

	//=========================================================================
	// Instance Variables
	//=========================================================================

	// offset 0 (0x00) BYTE: 밝기
	/** 밝기 (@see BRIGHTNESS_*) */
	private byte brightness;

	// offset 1 (0x01) BYTE: 대조
	/** 대조 (@see CONTRAST_*) */
	private byte contrast;

	// offset 2 (0x02) BYTE: 그림 효과
	/** 그림효과 (@see EFFECT_*) */
	private byte effectType;

	//=========================================================================
	// Public Methods
	//=========================================================================

	/**
	 * 파일로부터 데이타를 읽어 들인다.
	 *
	 * @param io 파일 입력 스트림
	 * @return 항상 true 반환
	 */
	public boolean parse(HwpImportIO io) {
		// Read signed so the -100..100 range fits. The range check runs only in debug mode, and an
		// out-of-range value is still stored.
		this.brightness = io.readSignedByte();
		if(DebugLog.debug) DebugLog.myAssert(brightness >= BRIGHTNESS_MIN && brightness <= BRIGHTNESS_MAX, "Invalid brightness value...", true);

		this.contrast = io.readSignedByte();
		if(DebugLog.debug) DebugLog.myAssert(contrast >= CONTRAST_MIN && contrast <= CONTRAST_MAX, "Invalid contrast value...", true);

		// Only EFFECT_0 to EFFECT_2 pass the check, but parse returns true whatever the value.
		this.effectType = io.readSignedByte();
		if(DebugLog.debug) DebugLog.myAssert(isValidEffect(effectType), "Invalid effect type...", true);

		return true;
	}
	//=========================================================================
	// Private Methods
	//=========================================================================

	/**
	 * 주어진 값이 유효한 그림효과 값인지 검사한다.
	 *
	 * @param type 그림효과값 (@see EFFECT_*)
	 * @return 유효한 그림 효과값이면 true를 반환한다.
	 */
	private boolean isValidEffect(byte type) {
		switch (type) {
			case EFFECT_0:
			case EFFECT_1:
			case EFFECT_2:
				return true;
			default:
				return false;
		}
	}

}
