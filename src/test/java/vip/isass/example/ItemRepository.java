/*
 * Repository bean that binds Item, its table form ItemDb and ItemCriteria to the shared base
 * repository.
 */
package vip.isass.example;

import org.springframework.stereotype.Repository;

import vip.isass.core.database.querydsl.QuerydslRepository;

@Repository
public class ItemRepository extends QuerydslRepository<Item, ItemDb, ItemCriteria> {}
