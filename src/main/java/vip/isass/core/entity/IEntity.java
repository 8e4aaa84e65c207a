package vip.isass.core.entity;

/**
 * The domain entity.
 */
public interface IEntity<E extends IEntity<E>> {}
