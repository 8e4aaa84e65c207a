/*
 * Describes one page of a query and whether its total is counted.
 */
package vip.isass.core.criteria;

public interface IPageCriteria {

	long getPageNum();

	long getPageSize();

	boolean getSearchCountFlag();
}
