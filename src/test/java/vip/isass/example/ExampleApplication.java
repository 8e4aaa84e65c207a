/*
 * Starts the Spring Boot application, stores one Item per command-line argument, then prints the
 * row count and the names on the first page.
 */
package vip.isass.example;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ExampleApplication {

	public static void main(String[] args) {
		ItemRepository repository = SpringApplication.run(ExampleApplication.class, args).getBean(ItemRepository.class);
		// Each argument becomes the name of a new Item whose id is left null, and the whole list
		// goes in one batch.
		repository.addBatch(Arrays.stream(args).map(name -> new Item(null, name)).collect(Collectors.toList()));
		System.out.println("count: " + repository.countAll());
		// Asks for page 1 with two rows per page and total counting on, passes a null wrapper, and
		// prints only the item names.
		System.out.println("first page: " + repository.findPageByWrapper(1, 2, true, null).getRecords().stream()
				.map(item -> item.name).collect(Collectors.toList()));
	}
}
