/*
 * Builds and runs SQL against TBLTABLE through MyBatis Dynamic SQL, using the columns from
 * TableDynamicSqlSupport. The default methods build select, count, insert, update and delete
 * statements and pass the rendered providers to the annotated abstract methods, which MyBatis
 * implements through SqlProviderAdapter. No column is treated as a key, so every row-level select,
 * update and delete takes its conditions from the caller through the returned builders, which run
 * on build().execute(). Rows are mapped to Table entities by the TableResult mapping on
 * selectMany.
 */
package org.zalrimex.dao.ext.mapper;

import static org.zalrimex.dao.ext.mapper.TableDynamicSqlSupport.country;
import static org.zalrimex.dao.ext.mapper.TableDynamicSqlSupport.latitude;
import static org.zalrimex.dao.ext.mapper.TableDynamicSqlSupport.longitude;
import static org.zalrimex.dao.ext.mapper.TableDynamicSqlSupport.name;
import static org.zalrimex.dao.ext.mapper.TableDynamicSqlSupport.table;

import java.util.List;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;
import org.apache.ibatis.type.JdbcType;
import org.zalrimex.dao.ext.entity.Table;
import org.zalrimex.dao.ext.paging.ForUpdateAdapter;
import org.mybatis.dynamic.sql.SqlBuilder;
import org.mybatis.dynamic.sql.delete.DeleteDSL;
import org.mybatis.dynamic.sql.delete.MyBatis3DeleteModelAdapter;
import org.mybatis.dynamic.sql.delete.render.DeleteStatementProvider;
import org.mybatis.dynamic.sql.insert.render.InsertStatementProvider;
import org.mybatis.dynamic.sql.render.RenderingStrategy;
import org.mybatis.dynamic.sql.select.MyBatis3SelectModelAdapter;
import org.mybatis.dynamic.sql.select.QueryExpressionDSL;
import org.mybatis.dynamic.sql.select.SelectDSL;
import org.mybatis.dynamic.sql.select.render.SelectStatementProvider;
import org.mybatis.dynamic.sql.update.MyBatis3UpdateModelAdapter;
import org.mybatis.dynamic.sql.update.UpdateDSL;
import org.mybatis.dynamic.sql.update.render.UpdateStatementProvider;
import org.mybatis.dynamic.sql.util.SqlProviderAdapter;

/**
 * MyBatis implements the abstract provider methods; the default methods keep no state of their
 * own.
 */
@Mapper
public interface TableMapper {

    /**
     * build() passes the select model over all four columns, together with selectMany, to
     * ForUpdateAdapter.of, so the query runs through that adapter rather than the standard
     * MyBatis3 one.
     */
    default QueryExpressionDSL<ForUpdateAdapter<List<Table>>> selectWithForUpdate() {
        return SelectDSL.select(selectModel -> ForUpdateAdapter.of(selectModel, this::selectMany),
                country, latitude, longitude, name)
                .from(table);
    }

    /**
     * Reads the single value of a rendered select as a long; countByExample supplies a count(*)
     * query.
     */
    @SelectProvider(type=SqlProviderAdapter.class, method="select")
    long count(SelectStatementProvider selectStatement);

    @DeleteProvider(type=SqlProviderAdapter.class, method="delete")
    int delete(DeleteStatementProvider deleteStatement);

    @InsertProvider(type=SqlProviderAdapter.class, method="insert")
    int insert(InsertStatementProvider<Table> insertStatement);
    
    /**
     * Maps the lowercase column names to entity properties; this list must follow any column
     * change in TableDynamicSqlSupport.
     */
    @SelectProvider(type=SqlProviderAdapter.class, method="select")
    @Results(id="TableResult", value = {
        @Result(column="country", property="country", jdbcType=JdbcType.NVARCHAR),
        @Result(column="latitude", property="latitude", jdbcType=JdbcType.DOUBLE),
        @Result(column="longitude", property="longitude", jdbcType=JdbcType.DOUBLE),
        @Result(column="name", property="name", jdbcType=JdbcType.NVARCHAR)
    })
    List<Table> selectMany(SelectStatementProvider selectStatement);

    @UpdateProvider(type=SqlProviderAdapter.class, method="update")
    int update(UpdateStatementProvider updateStatement);
    
    /**
     * Without a where(...) before build().execute(), every row of TBLTABLE is counted.
     */
    default QueryExpressionDSL<MyBatis3SelectModelAdapter<Long>> countByExample() {
        return SelectDSL.selectWithMapper(this::count, SqlBuilder.count())
                .from(table);
    }
    
    /**
     * Built with no where clause, this deletes every row.
     */
    default DeleteDSL<MyBatis3DeleteModelAdapter<Integer>> deleteByExample() {
        return DeleteDSL.deleteFromWithMapper(this::delete, table);
    }
    
    /**
     * All four properties are mapped, so a null name or coordinate is written as NULL instead of
     * taking a column default.
     */
    default int insert(Table record) {
        return insert(SqlBuilder.insert(record).into(table)
            .map(country).toProperty("country")
            .map(latitude).toProperty("latitude")
            .map(longitude).toProperty("longitude")
            .map(name).toProperty("name")
            .build()
            .render(RenderingStrategy.MYBATIS3));
    }
    
    /**
     * A column is included only when its getter returns non-null: a record with country and name
     * set but no coordinates inserts only country and name.
     */
    default int insertSelective(Table record) {
        return insert(SqlBuilder.insert(record).into(table)
            .map(country).toPropertyWhenPresent("country", record::getCountry)
            .map(latitude).toPropertyWhenPresent("latitude", record::getLatitude)
            .map(longitude).toPropertyWhenPresent("longitude", record::getLongitude)
            .map(name).toPropertyWhenPresent("name", record::getName)
            .build()
            .render(RenderingStrategy.MYBATIS3));
    }
    
    /**
     * The caller may add where and orderBy clauses before build().execute() runs it through
     * selectMany.
     */
    default QueryExpressionDSL<MyBatis3SelectModelAdapter<List<Table>>> selectByExample() {
        return SelectDSL.selectWithMapper(this::selectMany, country, latitude, longitude, name)
                .from(table);
    }
    
    /**
     * Same as selectByExample but renders SELECT DISTINCT.
     */
    default QueryExpressionDSL<MyBatis3SelectModelAdapter<List<Table>>> selectDistinctByExample() {
        return SelectDSL.selectDistinctWithMapper(this::selectMany, country, latitude, longitude, name)
                .from(table);
    }
    
    /**
     * Sets all four columns, nulls included; the WHERE comes from the caller, and without one
     * every row is updated.
     */
    default UpdateDSL<MyBatis3UpdateModelAdapter<Integer>> updateByExample(Table record) {
        return UpdateDSL.updateWithMapper(this::update, table)
                .set(country).equalTo(record::getCountry)
                .set(latitude).equalTo(record::getLatitude)
                .set(longitude).equalTo(record::getLongitude)
                .set(name).equalTo(record::getName);
    }
    
    /**
     * A column enters SET only when its getter returns non-null, so a record holding only latitude
     * 12.5 changes latitude alone on the matched rows.
     */
    default UpdateDSL<MyBatis3UpdateModelAdapter<Integer>> updateByExampleSelective(Table record) {
        return UpdateDSL.updateWithMapper(this::update, table)
                .set(country).equalToWhenPresent(record::getCountry)
                .set(latitude).equalToWhenPresent(record::getLatitude)
                .set(longitude).equalToWhenPresent(record::getLongitude)
                .set(name).equalToWhenPresent(record::getName);
    }
}
