/*
 * Maps the test table (columns sn, datetime, date) to Test records through MyBatis Dynamic SQL.
 * The abstract methods take already rendered statement providers and run them through
 * SqlProviderAdapter. The default methods build statements with the DSL and pass one of those
 * abstract methods in as the executor, so calling build().execute() renders the SQL and hands it
 * back to this mapper. The result map "TestResult" is declared once on selectMany and reused by
 * selectOne.
 */
package org.zalrimex.dao.ext.mapper;

import static org.zalrimex.dao.ext.mapper.TestDynamicSqlSupport.*;
import static org.mybatis.dynamic.sql.SqlBuilder.isEqualTo;

import java.util.List;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;
import org.apache.ibatis.type.JdbcType;
import org.zalrimex.dao.ext.entity.Test;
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

@Mapper
public interface TestMapper {
    /**
     * Runs a rendered SELECT COUNT and returns its single value; countByExample feeds it.
     */
    @SelectProvider(type= SqlProviderAdapter.class, method="select")
    long count(SelectStatementProvider selectStatement);

    @DeleteProvider(type=SqlProviderAdapter.class, method="delete")
    int delete(DeleteStatementProvider deleteStatement);

    @InsertProvider(type=SqlProviderAdapter.class, method="insert")
    int insert(InsertStatementProvider<Test> insertStatement);

    /**
     * Reuses the column-to-property map declared on selectMany; MyBatis returns null for no row
     * and fails if the query yields more than one.
     */
    @SelectProvider(type=SqlProviderAdapter.class, method="select")
    @ResultMap("TestResult")
    Test selectOne(SelectStatementProvider selectStatement);

    /**
     * Same column list as selectByExample, but the built select model is wrapped by
     * ForUpdateAdapter.of together with selectMany as the executor; callers add where clauses
     * before building.
     */
    default QueryExpressionDSL<ForUpdateAdapter<List<Test>>> selectWithForUpdate(){
        return SelectDSL.select(selectModel -> ForUpdateAdapter.of(selectModel, this::selectMany), sn, datetime, date)
                .from(test);
    }

    /**
     * The "TestResult" map marks SN as the id column and binds Datetime as TIMESTAMP and Date as
     * DATE; any change here also affects selectOne.
     */
    @SelectProvider(type=SqlProviderAdapter.class, method="select")
    @Results(id="TestResult", value = {
            @Result(column="SN", property="sn", jdbcType= JdbcType.INTEGER, id=true),
            @Result(column="Datetime", property="datetime", jdbcType= JdbcType.TIMESTAMP),
            @Result(column="Date", property="date", jdbcType= JdbcType.DATE)
    })
    List<Test> selectMany(SelectStatementProvider selectStatement);

    @UpdateProvider(type=SqlProviderAdapter.class, method="update")
    int update(UpdateStatementProvider updateStatement);

    /**
     * Callers may append where conditions; with none, build().execute() counts every row and
     * returns the Long from count.
     */
    default QueryExpressionDSL<MyBatis3SelectModelAdapter<Long>> countByExample() {
        return SelectDSL.selectWithMapper(this::count, SqlBuilder.count())
                .from(test);
    }

    default DeleteDSL<MyBatis3DeleteModelAdapter<Integer>> deleteByExample() {
        return DeleteDSL.deleteFromWithMapper(this::delete, test);
    }

    /**
     * Builds DELETE ... WHERE sn = ? and executes it at once, returning the number of rows
     * removed.
     */
    default int deleteByPrimaryKey(Integer sn_) {
        return DeleteDSL.deleteFromWithMapper(this::delete, test)
                .where(sn, isEqualTo(sn_))
                .build()
                .execute();
    }

    /**
     * Maps all three columns unconditionally, so null properties are written as NULL.
     */
    default int insert(Test record) {
        return insert(SqlBuilder.insert(record)
                .into(test)
                .map(sn).toProperty("sn")
                .map(datetime).toProperty("datetime")
                .map(date).toProperty("date")
                .build()
                .render(RenderingStrategy.MYBATIS3));
    }

    /**
     * Each column is included only when its getter returns non-null; for a record with only sn
     * set, the insert names only the SN column.
     */
    default int insertSelective(Test record) {
        return insert(SqlBuilder.insert(record)
                .into(test)
                .map(sn).toPropertyWhenPresent("sn", record::getSn)
                .map(datetime).toPropertyWhenPresent("datetime", record::getDatetime)
                .map(date).toPropertyWhenPresent("date", record::getDate)
                .build()
                .render(RenderingStrategy.MYBATIS3));
    }

    default QueryExpressionDSL<MyBatis3SelectModelAdapter<List<Test>>> selectByExample() {
        return SelectDSL.selectWithMapper(this::selectMany, sn, datetime, date)
                .from(test);
    }

    /**
     * Differs from selectByExample only by SELECT DISTINCT, which removes duplicate rows from the
     * result.
     */
    default QueryExpressionDSL<MyBatis3SelectModelAdapter<List<Test>>> selectDistinctByExample() {
        return SelectDSL.selectDistinctWithMapper(this::selectMany, sn, datetime, date)
                .from(test);
    }

    /**
     * Executes immediately through selectOne, so the row is mapped with "TestResult".
     */
    default Test selectByPrimaryKey(Integer sn_) {
        return SelectDSL.selectWithMapper(this::selectOne, sn, datetime, date)
                .from(test)
                .where(sn, isEqualTo(sn_))
                .build()
                .execute();
    }

    /**
     * Sets all three columns, sn included, from the record; without a where clause added by the
     * caller, the update applies to every row.
     */
    default UpdateDSL<MyBatis3UpdateModelAdapter<Integer>> updateByExample(Test record) {
        return UpdateDSL.updateWithMapper(this::update, test)
                .set(sn).equalTo(record::getSn)
                .set(datetime).equalTo(record::getDatetime)
                .set(date).equalTo(record::getDate);
    }

    /**
     * Null properties are left out of the SET clause, so those columns keep their stored values.
     */
    default UpdateDSL<MyBatis3UpdateModelAdapter<Integer>> updateByExampleSelective(Test record) {
        return UpdateDSL.updateWithMapper(this::update, test)
                .set(sn).equalToWhenPresent(record::getSn)
                .set(datetime).equalToWhenPresent(record::getDatetime)
                .set(date).equalToWhenPresent(record::getDate);
    }

    /**
     * sn is used only in the WHERE clause and is never changed; null datetime or date are written
     * as NULL.
     */
    default int updateByPrimaryKey(Test record) {
        return UpdateDSL.updateWithMapper(this::update, test)
                .set(datetime).equalTo(record::getDatetime)
                .set(date).equalTo(record::getDate)
                .where(sn, isEqualTo(record::getSn))
                .build()
                .execute();
    }

    /**
     * Only non-null datetime and date are set; the row is still chosen by the record's sn.
     */
    default int updateByPrimaryKeySelective(Test record) {
        return UpdateDSL.updateWithMapper(this::update, test)
                .set(datetime).equalToWhenPresent(record::getDatetime)
                .set(date).equalToWhenPresent(record::getDate)
                .where(sn, isEqualTo(record::getSn))
                .build()
                .execute();
    }
}
