/*
 * Checked exception carrying only a numeric code; getMessage maps codes 0 to 11 to fixed Korean
 * messages for the user, and any other code to a generic unknown-error message.
 */
package com.tf.writefilter.doc;

public class WordFormatException extends Exception {

    /**
     * Set once by the constructor; no message or cause goes to Exception, so getMessage below is
     * the only text.
     */
    private int errorCode;
	public WordFormatException(int errorCode) {
	    this.errorCode = errorCode;
	}
    
    /**
     * Codes 0 to 3 mean: a document older than Word 2 for Windows, an encrypted document, a broken
     * Word structure, and a file read failure.
     */
    public static final int ERROR_0 = 0;
    public static final int ERROR_1 = 1;
    public static final int ERROR_2 = 2;
    public static final int ERROR_3 = 3;
    /**
     * Codes 4 to 7 mean: a failure reading, closing or writing a stream, and a required stream
     * that is missing.
     */
    public static final int ERROR_4 = 4;
    public static final int ERROR_5 = 5;
    public static final int ERROR_6 = 6;
    public static final int ERROR_7 = 7;
    /**
     * Codes 8 to 11 mean: a conversion error, invalid content during conversion, a wrong password,
     * and a missing password.
     */
    public static final int ERROR_8 = 8;
    public static final int ERROR_9 = 9;
    public static final int ERROR_10 = 10;
    public static final int ERROR_11 = 11;
    
    // Override
	public String getMessage() {
        String s;
        
	    switch(errorCode) {
        case ERROR_0 : 
            s = "Word 2 for Windows 이전에 만들어진 문서입니다. 호환되지 않습니다.";
            break;
        case ERROR_1 :
            s = "암호화되어 저장된 문서입니다. 읽을 수 없습니다.";
            break;
        case ERROR_2 :
            s = "Word 문서의 구조가 잘못되어 있습니다. Word 문서가 맞는지 확인하시기 바랍니다.";
            break;
        case ERROR_3 :
            s = "File을 읽는 도중 오류가 발생했습니다.";
            break;
        case ERROR_4 :
            s = "Word 문서의 한 Stream을 읽는 도중 에러가 발생했습니다.";
            break;
        case ERROR_5 :
            s = "Word 문서의 한 Stream을 닫는 도중 에러가 발생했습니다.";
            break;
        case ERROR_6 :
            s = "Word 문서의 한 Stream에 내용을 쓰는 도중 에러가 발생했습니다.";
            break;
        case ERROR_7 :
            s = "Word 문서에 포함되어 있어야할 Stream 중 하나가 존재하지 않습니다.";
            break;
        case ERROR_8 :
            s = "Word 문서 변환 중 오류가 발생했습니다."
            		+"Examplesoft로 알려주세요.";
            break;
        case ERROR_9 :
            s = "Word 문서의 변환 중 잘못된 내용이 입력되었습니다. "
            		+"Examplesoft로 알려주세요.";
            break;
        case ERROR_10 :
            s = "암호화된 문서에 대한 암호가 정확하지 않습니다.";
            break;
        case ERROR_11 :
            s = "암호화된 문서를 읽기 위해서는 암호가 필요합니다.";
            break;
        default :
            s = "알 수 없는 오류가 발생했습니다.";
        }
	    
	    return s;
	}
    
	public int getErrorCode() {
	    return errorCode;
	}
}
