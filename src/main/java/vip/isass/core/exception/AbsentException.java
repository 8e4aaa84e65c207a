/*
 * Unchecked error for a missing record, whose no-argument form takes its text from ABSENT.
 */
package vip.isass.core.exception;

import vip.isass.core.exception.code.StatusMessageEnum;

public class AbsentException extends RuntimeException {

	public AbsentException() {
		this(StatusMessageEnum.ABSENT.getMsg());
	}

	public AbsentException(String message) {
		super(message);
	}
}
