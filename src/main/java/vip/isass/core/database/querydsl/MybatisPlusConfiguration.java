/*
 * Spring configuration that registers a single MyBatis-Plus interceptor bean for the application
 * context.
 */
package vip.isass.core.database.querydsl;

import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Declares the interceptor through which MyBatis-Plus limits a page's rows.
 */
@Configuration
public class MybatisPlusConfiguration {

	@Bean
	public MybatisPlusInterceptor mybatisPlusInterceptor() {
		MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
		// Paged queries rely on this step, such as findPage in the repository test, which expects
		// two records and a total of 3.
		interceptor.addInnerInterceptor(new PaginationInnerInterceptor());
		return interceptor;
	}
}
