/*
 * Table form of Item that copies id and name in both directions. fromEntity overwrites this
 * instance and returns it for chaining.
 */
package vip.isass.example;

import vip.isass.core.entity.DbEntity;

public class ItemDb implements DbEntity<Item, ItemDb> {

	public Long id;

	public String name;

	@Override
	public ItemDb fromEntity(Item entity) {
		id = entity.id;
		name = entity.name;
		return this;
	}

	@Override
	public Item toEntity() {
		return new Item(id, name);
	}
}
