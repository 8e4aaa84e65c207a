package vip.isass.core.criteria;

/**
 * A criteria that also names one page of the result.
 */
public interface IPageCriteria {

	long getPageNum();

	long getPageSize();

	boolean getSearchCountFlag();
}
