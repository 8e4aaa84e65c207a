package vip.isass.core.exception.code;

/**
 * The messages of the status that an exception reports.
 */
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
