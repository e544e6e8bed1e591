package com.tf.writefilter;

import com.tf.io.XFile;
import com.tf.writefilter.doc.PasswordProvider;

/**
 * 끌어오기 관련 업무를 수행하는 클래스.
 */
public interface Extractor {
    
    /**
	 * 끌어오기 모듈이 수행하는 메소드
	 * @param srcFile 입력 파일
	 * @param pp 비밀번호 제공자
	 * @throws Exception
	 */
    public byte[] extract(XFile srcFile, PasswordProvider pp)
    								throws Exception;
}
