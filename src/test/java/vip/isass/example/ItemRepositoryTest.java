/*
 * Exercises ItemRepository's add, delete, update, lookup, paging, count and presence calls against
 * four rows that are inserted before each test. Because the class is transactional, Spring rolls
 * back each test's changes, so every test starts from the same four rows. The criteria for a, b
 * and c match three rows, one row and no rows.
 */
package vip.isass.example;

import static org.junit.jupiter.api.Assertions.*;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

import vip.isass.core.exception.AbsentException;
import vip.isass.core.exception.AlreadyPresentException;

/**
 * Rows 1 to 3 are named "a", row 4 "b".
 */
@SpringBootTest
@Transactional
class ItemRepositoryTest {

	/**
	 * namedC matches no row, so it drives the null, false and exception cases.
	 */
	private final ItemCriteria namedA = new ItemCriteria("a"), namedB = new ItemCriteria("b"), namedC = new ItemCriteria("c");

	@Autowired
	private ItemRepository repository;

	@BeforeEach
	void addBatch() {
		// Fixed ids 1 to 4 let later tests address rows by id and expect names in that order.
		assertTrue(repository.addBatch(Arrays.asList(new Item(1L, "a"), new Item(2L, "a"), new Item(3L, "a"), new Item(4L, "b")), 3));
	}

	/**
	 * Builds the wrapper form of ItemCriteria's name condition, so the wrapper and criteria
	 * variants can be checked against the same rows.
	 */
	private static QueryWrapper<ItemDb> name(String name) {
		return Wrappers.<ItemDb>query().eq("name", name);
	}

	private static List<String> names(List<Item> items) {
		return items.stream().map(item -> item.name).collect(Collectors.toList());
	}

	@Test
	void add() {
		assertTrue(repository.add(new Item(5L, "c")));
		assertTrue(repository.addBatch(Arrays.asList(new Item(6L, "d"))));
		// Four seeded rows, plus one added singly and one added in a batch, give 6.
		assertEquals(6, repository.countAll());
	}

	@Test
	void delete() {
		// Removes row 4, then 1, then 2, and finally row 3 through the wrapper on a, which leaves
		// 0 rows.
		assertTrue(repository.deleteByCriteria(namedB));
		assertTrue(repository.deleteById(1L));
		assertTrue(repository.deleteByIds(Arrays.asList(2L)));
		assertTrue(repository.deleteByWrapper(name("a")));
		assertEquals(0, repository.countAll());
	}

	@Test
	void update() {
		assertTrue(repository.updateEntityById(new Item(1L, "x")));
		// The wrapper selects row 2 by id, and the Item supplies only the new name.
		assertTrue(repository.updateByWrapper(new Item(null, "y"), Wrappers.<ItemDb>query().eq("id", 2L)));
		assertTrue(repository.updateByCriteria(new Item(null, "z"), namedB));
		// Row 3 keeps a because no step targets it, and namedB changed row 4 from b to z.
		assertEquals(Arrays.asList("x", "y", "a", "z"), names(repository.findAll()));
	}

	@Test
	void getOne() {
		assertEquals("b", repository.getEntityById(4L).name);
		// Missing id 9 gives null here, but getByIdOrException below throws for the same id.
		assertNull(repository.getEntityById(9L));
		assertEquals("b", repository.getByWrapper(name("b")).name);
		assertEquals("b", repository.getByCriteria(namedB).name);
		assertNull(repository.getByCriteriaOrWarn(namedC));
		assertThrows(AbsentException.class, () -> repository.getByIdOrException(9L));
		assertThrows(AbsentException.class, () -> repository.getByCriteriaOrException(namedC));
	}

	@Test
	void find() {
		assertEquals(Arrays.asList("b"), names(repository.findByWrapper(name("b"))));
		// findByCriteria returns all three a rows, so namedA's fixed page size of 2 does not limit
		// it.
		assertEquals(Arrays.asList("a", "a", "a"), names(repository.findByCriteria(namedA)));
		assertEquals(4, repository.findAll().size());
	}

	@Test
	void findPage() {
		// Both paths ask for page 1 of size 2 among the three a rows, so two records come back
		// with a total of 3.
		for (IPage<Item> page : Arrays.asList(repository.findPageByWrapper(1, 2, true, name("a")), repository.findPageByCriteria(namedA))) {
			assertEquals(Arrays.asList("a", "a"), names(page.getRecords()));
			assertEquals(3, page.getTotal());
		}
	}

	@Test
	void count() {
		// Counts follow the seed: 3 rows named a, 1 named b and 4 in total.
		assertEquals(3, repository.countByWrapper(name("a")));
		assertEquals(1, repository.countByCriteria(namedB));
		assertEquals(4, repository.countAll());
	}

	@Test
	void presence() {
		assertTrue(repository.isPresentById(1L));
		assertFalse(repository.isPresentById(9L));
		assertTrue(repository.isPresentByColumn("name", "b"));
		assertTrue(repository.isPresentByCriteria(namedB));
		assertFalse(repository.isPresentByCriteria(namedC));
		// Criteria that match nothing pass silently here and matching ones throw;
		// exceptionIfAbsentByCriteria works the other way round.
		repository.exceptionIfPresentByCriteria(namedC);
		assertThrows(AlreadyPresentException.class, () -> repository.exceptionIfPresentByCriteria(namedB));
		repository.exceptionIfAbsentByCriteria(namedB);
		assertThrows(AbsentException.class, () -> repository.exceptionIfAbsentByCriteria(namedC));
		// A null or blank id is rejected with IllegalArgumentException instead of yielding false.
		assertThrows(IllegalArgumentException.class, () -> repository.isPresentById(null));
		assertThrows(IllegalArgumentException.class, () -> repository.isPresentById(" "));
	}
}
