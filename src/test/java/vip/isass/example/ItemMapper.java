/*
 * MyBatis mapper for ItemDb rows, which inherits the standard CRUD statements from BaseMapper.
 */
package vip.isass.example;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ItemMapper extends BaseMapper<ItemDb> {}
