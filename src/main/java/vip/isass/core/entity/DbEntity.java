package vip.isass.core.entity;

/**
 * The table form of the domain entity E.
 */
public interface DbEntity<E extends IEntity<E>, EDB extends DbEntity<E, EDB>> {

	/**
	 * Fills this instance from the entity and returns it.
	 */
	EDB fromEntity(E entity);

	E toEntity();
}
