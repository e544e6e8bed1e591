package com.tf.writefilter;

import com.tf.common.awt.ScreenInfo;

import java.awt.HeadlessException;

/**
 * Holds a value with its unit. Conversions pass through an intermediate scale of 1440 per inch.
 */
public class Measure implements Cloneable  {
	
	public static final int UNIT_RAW		=	0;		
	public static final int UNIT_INCH		=   1;			/* the number of 'inch' unit */	
	public static final int UNIT_TWIP 		=	2;			/* the number of 'twip'  unit */	
	public static final int UNIT_PIXEL 		=	3;			/* the number of 'pixel' unit */	
	public static final int UNIT_PICA 		=	4;			/* the number of 'pica'   unit */	
	public static final int UNIT_RECIPROCAL =   5; 		/* the number of '1/x' unit */	
	public static final int UNIT_MM			=   6; 		
	public static final int UNIT_CM			=	7;
	public static final int UNIT_POINT		=	8;		/* the number of 'point'   unit */		
	int unitType = UNIT_RAW;	/* the unit type */
	float value = 0;			/* the current value */
	
	static private float dpi;

	static {
		// dpi stays 96 whatever the screen reports. The call's result is not stored, and
		// HeadlessException is swallowed so the class still loads without a display.
		dpi = 96.0f;                	
		
		// 화면 환경을 초기화한다. headless 환경에서는 무시한다.
		try {
			ScreenInfo.getScreenResolution();
		} catch (HeadlessException e) {			
		}				
	}
	
	/**
	 * 기본 생성자. 
	 */
	public Measure() {
		setUnitType(UNIT_RAW);
		setValue(0);
	}
	
	public Measure(int unitType, float value) {
		setUnitType(unitType);
		setValue(value);
	}
	
	public int getUnitType() {
		return unitType;
	}
	
	/**
	 * 위쪽의 클래스 변수를 참고하여, 입력된 수치를 전환한다. 
	 * @param oldUnitType 입력 단위. Measure.UNIT_XX 지정할 것. 
	 * @param oldValue 입력 단위의 변환되고자 하는 값
	 * @param newUnitType 결과 출력 단위. Measure.UNIT_XX 
	 * @return 변환된 값 
	 */
    public static float convert(int oldUnitType, float oldValue, int newUnitType) {
    	//등가 변환
    	if(oldUnitType == newUnitType) {
    		// The same unit returns the input untouched, so no rounding occurs and RECIPROCAL
    		// never divides here.
    		return oldValue;
    	}
    	
    	//변환 중간 결과
    	float midResult = 0;
    	//결과
    	float result = 0;
    	
    	//1. 원 단위 입력을 중간 결과로 변환 
    	switch (oldUnitType) {
    	// Step one maps into the 1440-per-inch scale; RAW is taken as already on that scale. An
    	// unknown unit leaves midResult at 0. Example: 2 inches become 2880, then 192 pixels at 96
    	// dpi.
    	case Measure.UNIT_RAW:
    		midResult = oldValue;
    		break;

    	case Measure.UNIT_INCH:
    		midResult =  oldValue * 1440.0f;	// 1440의 값
    		break;
    	case Measure.UNIT_TWIP:
    		midResult =  oldValue * 20.0f; // 20의 값
    		break;
    	case Measure.UNIT_PIXEL:
    		midResult =  oldValue * 1440.0f / dpi; // pixel(=1/96*inch)
    		break;
    	case Measure.UNIT_PICA:
    		midResult =  oldValue * 240.0f; // 240
    		break;
    	case Measure.UNIT_RECIPROCAL:  //분모값이 되는 수치가 내부적으로 전달되어, +관점으로 처리 
    		// A denominator of 0 yields Infinity through float division; no exception is thrown.
    		// Example: 10 gives 240, one sixth of an inch.
    		midResult =  2400.0f / oldValue;
    		break;
    	case Measure.UNIT_MM:  
    		midResult =  oldValue * 56.7f;
    		break;
    	case Measure.UNIT_CM:  
    		midResult =  oldValue * 567.0f;
    		break;
    	case Measure.UNIT_POINT:
    		midResult =  oldValue * 0.0451074f;
    		break;
    	}
    	
    	//2. 중간 출력 결과를 결과단위로 출력 
    	switch (newUnitType) {
    	// An unknown target unit leaves result at 0.
    	case Measure.UNIT_RAW:
    		result = midResult;
    		break;

    	case Measure.UNIT_INCH:
    		result = midResult / 1440.0f;	// 1440의 값
    		break;
    	case Measure.UNIT_TWIP:
    		result = midResult / 20.0f; // 20의 값
    		break;
    	case Measure.UNIT_PIXEL:
    		result = (midResult / 1440.0f) *  dpi; // 96의 값
    		break;
    	case Measure.UNIT_PICA:
    		result = midResult / 240.0f; // 240
    		break;
    	case Measure.UNIT_RECIPROCAL: //분모값이 되는 수치가 내부적으로 전달되어, +관점으로 처리 
    		result = 2400.0f / midResult;
    		break;
    	case Measure.UNIT_MM:  
    		result =  midResult / 56.7f;
    		break;
    	case Measure.UNIT_CM:  
    		result =  midResult / 567.0f;
    		break;
    	case Measure.UNIT_POINT:
    		// 0.0451074 × 22.169312 ≈ 1, so these two factors undo each other.
    		result = midResult * 22.169312f;
    		break;
    	}
    	
		return result;
    }
    
    /**
     * 현재값을 입력된 단위로 변환한다. 
     * 입력되는 단위값은 내부 변수가 아닌 입력값으로 취급한다. 
     * @param newUnitType 출력을 원하는 단위. Measure.UNIT_XX
     * @return 변환된 결과값 
     */
    public float convertTo(int newUnitType) {
    	// Does not change this object's unit or value.
    	return Measure.convert(this.unitType, this.value, newUnitType);
    }

	/**
	 * @param unitType The unitType to set.
	 */
	public void setUnitType(int unitType) {
		this.unitType = unitType;
	}
	
	/**
	 * @param value The value to set.
	 */
	public void setValue(float value) {
		this.value = value;
	}
	
	/**
	 * convertTo on its own unit takes the early return, so the copy keeps the exact value and
	 * unit.
	 */
	public Object clone() {
		return new Measure(this.getUnitType(), 
							this.convertTo(this.getUnitType()));
	}
		
}
