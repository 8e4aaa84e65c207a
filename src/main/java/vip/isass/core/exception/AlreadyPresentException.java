package vip.isass.core.exception;

import vip.isass.core.exception.code.StatusMessageEnum;

/**
 * Thrown when a match is found where none may be.
 */
public class AlreadyPresentException extends RuntimeException {

	public AlreadyPresentException() {
		super(StatusMessageEnum.ALREADY_PRESENT.getMsg());
	}
}
