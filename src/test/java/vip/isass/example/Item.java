/*
 * Domain entity with a nullable id and a name, used by the example repository.
 */
package vip.isass.example;

import vip.isass.core.entity.IEntity;

public class Item implements IEntity<Item> {

	public Long id;

	public String name;

	public Item(Long id, String name) {
		this.id = id;
		this.name = name;
	}
}
