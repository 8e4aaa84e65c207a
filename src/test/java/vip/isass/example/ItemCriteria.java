/*
 * Criteria that match items by exact name and fix every query to page 1 of two rows with the total
 * counted. The name is the only condition, and the paging values do not depend on it.
 */
package vip.isass.example;

import java.util.Collections;
import java.util.Map;

import vip.isass.core.criteria.ICriteria;
import vip.isass.core.criteria.IPageCriteria;

public class ItemCriteria implements ICriteria<Item, ItemCriteria>, IPageCriteria {

	private final String name;

	public ItemCriteria(String name) {
		this.name = name;
	}

	@Override
	public Map<String, Object> getConditions() {
		// The name sits under the column key name; singletonMap gives an immutable map and accepts
		// a null name.
		return Collections.singletonMap("name", name);
	}

	@Override
	public long getPageNum() {
		return 1;
	}

	@Override
	public long getPageSize() {
		return 2;
	}

	@Override
	public boolean getSearchCountFlag() {
		return true;
	}
}
