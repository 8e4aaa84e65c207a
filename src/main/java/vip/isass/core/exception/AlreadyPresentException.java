/*
 * Unchecked error for a record that must not exist, carrying the ALREADY_PRESENT text.
 */
package vip.isass.core.exception;

import vip.isass.core.exception.code.StatusMessageEnum;

public class AlreadyPresentException extends RuntimeException {

	public AlreadyPresentException() {
		super(StatusMessageEnum.ALREADY_PRESENT.getMsg());
	}
}
