/*
 * Marker type for domain entities, whose self type bounds criteria, repositories and table forms.
 */
package vip.isass.core.entity;

public interface IEntity<E extends IEntity<E>> {}
