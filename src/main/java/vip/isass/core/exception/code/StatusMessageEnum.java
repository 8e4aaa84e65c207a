/*
 * Fixed status texts, each constant holding the default message of its exception.
 */
package vip.isass.core.exception.code;

public enum StatusMessageEnum {

	ABSENT("absent"),

	ALREADY_PRESENT("already present");

	private final String msg;

	StatusMessageEnum(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
