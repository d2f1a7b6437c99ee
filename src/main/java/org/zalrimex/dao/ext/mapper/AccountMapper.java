/*
 * Runs typed SQL against the Account table through MyBatis. The annotated abstract methods each
 * run one statement provider that was already rendered, routed through SqlProviderAdapter. The
 * default methods build statements with the DSL from the AccountDynamicSqlSupport columns and pass
 * them to those methods. Primary-key methods and inserts run at once. The example-style methods
 * return a builder that the caller finishes with a where clause and then build().execute().
 */
package org.zalrimex.dao.ext.mapper;

import static org.zalrimex.dao.ext.mapper.AccountDynamicSqlSupport.account;
import static org.zalrimex.dao.ext.mapper.AccountDynamicSqlSupport.id;
import static org.zalrimex.dao.ext.mapper.AccountDynamicSqlSupport.lastLoginTime;
import static org.zalrimex.dao.ext.mapper.AccountDynamicSqlSupport.passward;
import static org.zalrimex.dao.ext.mapper.AccountDynamicSqlSupport.salt;
import static org.zalrimex.dao.ext.mapper.AccountDynamicSqlSupport.status;
import static org.zalrimex.dao.ext.mapper.AccountDynamicSqlSupport.wrongTime;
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
import org.zalrimex.dao.ext.entity.Account;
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
public interface AccountMapper {
    /**
     * Gets a single numeric result; countByExample supplies a select whose only column is
     * SqlBuilder.count().
     */
    @SelectProvider(type=SqlProviderAdapter.class, method="select")
    long count(SelectStatementProvider selectStatement);

    /**
     * Returns the number of rows the rendered delete removed.
     */
    @DeleteProvider(type=SqlProviderAdapter.class, method="delete")
    int delete(DeleteStatementProvider deleteStatement);

    /**
     * The provider carries the record, and MyBatis reads the bound parameters from its properties.
     */
    @InsertProvider(type=SqlProviderAdapter.class, method="insert")
    int insert(InsertStatementProvider<Account> insertStatement);

    /**
     * Reuses the map declared on selectMany by its id. MyBatis returns null when no row matches
     * and throws when more than one row comes back.
     */
    @SelectProvider(type=SqlProviderAdapter.class, method="select")
    @ResultMap("AccountResult")
    Account selectOne(SelectStatementProvider selectStatement);


    /**
     * Selects the same six columns as selectByExample, but wraps the model with ForUpdateAdapter
     * and selectMany rather than the standard MyBatis3 adapter; the caller adds the where clause,
     * then builds and executes.
     */
    default QueryExpressionDSL<ForUpdateAdapter<List<Account>>> selectWithForUpdate() {
        return SelectDSL.select(selectModel -> ForUpdateAdapter.of(selectModel, this::selectMany),
                id, passward, salt, status, wrongTime, lastLoginTime)
                .from(account);
    }


    /**
     * The id AccountResult is referenced by selectOne, so renaming it breaks that method. ID is
     * flagged as the identifier column.
     */
    @SelectProvider(type=SqlProviderAdapter.class, method="select")
    @Results(id="AccountResult", value = {
        @Result(column="ID", property="id", jdbcType=JdbcType.NVARCHAR, id=true),
        @Result(column="Passward", property="passward", jdbcType=JdbcType.NVARCHAR),
        @Result(column="salt", property="salt", jdbcType=JdbcType.NVARCHAR),
        @Result(column="Status", property="status", jdbcType=JdbcType.INTEGER),
        @Result(column="WrongTime", property="wrongTime", jdbcType=JdbcType.INTEGER),
        @Result(column="LastLoginTime", property="lastLoginTime", jdbcType=JdbcType.TIMESTAMP)
    })
    List<Account> selectMany(SelectStatementProvider selectStatement);

    /**
     * Returns the number of rows the rendered update changed.
     */
    @UpdateProvider(type=SqlProviderAdapter.class, method="update")
    int update(UpdateStatementProvider updateStatement);

    /**
     * With no where clause added by the caller, the count covers every row in the table.
     */
    default QueryExpressionDSL<MyBatis3SelectModelAdapter<Long>> countByExample() {
        return SelectDSL.selectWithMapper(this::count, SqlBuilder.count())
                .from(account);
    }

    /**
     * The caller adds the where clause; building without one deletes all rows.
     */
    default DeleteDSL<MyBatis3DeleteModelAdapter<Integer>> deleteByExample() {
        return DeleteDSL.deleteFromWithMapper(this::delete, account);
    }

    /**
     * The trailing underscore keeps the parameter apart from the statically imported id column.
     * Returns 0 when no row has that ID.
     */
    default int deleteByPrimaryKey(String id_) {
        return DeleteDSL.deleteFromWithMapper(this::delete, account)
                .where(id, isEqualTo(id_))
                .build()
                .execute();
    }

    /**
     * Binds all six columns, so properties that are null are inserted as NULL rather than left to
     * database defaults.
     */
    default int insert(Account record) {
        return insert(SqlBuilder.insert(record).into(account)
            .map(id).toProperty("id")
            .map(passward).toProperty("passward")
            .map(salt).toProperty("salt")
            .map(status).toProperty("status")
            .map(wrongTime).toProperty("wrongTime")
            .map(lastLoginTime).toProperty("lastLoginTime")
            .build()
            .render(RenderingStrategy.MYBATIS3));
    }

    /**
     * Each column is included only when its getter returns non-null. For example, a record with
     * only id and passward set renders an insert listing just ID and Passward, and the other
     * columns take their database defaults.
     */
    default int insertSelective(Account record) {
        return insert(SqlBuilder.insert(record).into(account)
            .map(id).toPropertyWhenPresent("id", record::getId)
            .map(passward).toPropertyWhenPresent("passward", record::getPassward)
            .map(salt).toPropertyWhenPresent("salt", record::getSalt)
            .map(status).toPropertyWhenPresent("status", record::getStatus)
            .map(wrongTime).toPropertyWhenPresent("wrongTime", record::getWrongTime)
            .map(lastLoginTime).toPropertyWhenPresent("lastLoginTime", record::getLastLoginTime)
            .build()
            .render(RenderingStrategy.MYBATIS3));
    }

    /**
     * The caller finishes the builder with where or ordering clauses and then build().execute(),
     * which runs selectMany.
     */
    default QueryExpressionDSL<MyBatis3SelectModelAdapter<List<Account>>> selectByExample() {
        return SelectDSL.selectWithMapper(this::selectMany, id, passward, salt, status, wrongTime, lastLoginTime)
                .from(account);
    }

    /**
     * Same as selectByExample but renders SELECT DISTINCT, so identical rows collapse into one.
     */
    default QueryExpressionDSL<MyBatis3SelectModelAdapter<List<Account>>> selectDistinctByExample() {
        return SelectDSL.selectDistinctWithMapper(this::selectMany, id, passward, salt, status, wrongTime, lastLoginTime)
                .from(account);
    }

    /**
     * Returns null when no row has the given ID, because selectOne yields null on an empty result.
     */
    default Account selectByPrimaryKey(String id_) {
        return SelectDSL.selectWithMapper(this::selectOne, id, passward, salt, status, wrongTime, lastLoginTime)
                .from(account)
                .where(id, isEqualTo(id_))
                .build()
                .execute();
    }

    /**
     * Sets all six columns, ID included, and writes null properties as NULL. The getters are
     * suppliers, so their values are read when the statement is rendered, not when this method is
     * called. The caller supplies the where clause that picks the rows.
     */
    default UpdateDSL<MyBatis3UpdateModelAdapter<Integer>> updateByExample(Account record) {
        return UpdateDSL.updateWithMapper(this::update, account)
                .set(id).equalTo(record::getId)
                .set(passward).equalTo(record::getPassward)
                .set(salt).equalTo(record::getSalt)
                .set(status).equalTo(record::getStatus)
                .set(wrongTime).equalTo(record::getWrongTime)
                .set(lastLoginTime).equalTo(record::getLastLoginTime);
    }

    /**
     * Each set clause is kept only when its getter returns non-null at render time, so null
     * properties leave their columns unchanged.
     */
    default UpdateDSL<MyBatis3UpdateModelAdapter<Integer>> updateByExampleSelective(Account record) {
        return UpdateDSL.updateWithMapper(this::update, account)
                .set(id).equalToWhenPresent(record::getId)
                .set(passward).equalToWhenPresent(record::getPassward)
                .set(salt).equalToWhenPresent(record::getSalt)
                .set(status).equalToWhenPresent(record::getStatus)
                .set(wrongTime).equalToWhenPresent(record::getWrongTime)
                .set(lastLoginTime).equalToWhenPresent(record::getLastLoginTime);
    }

    /**
     * ID appears only in the where clause, so the key itself is never changed. The other five
     * columns are all overwritten, nulls included. Returns 0 when no row has that ID.
     */
    default int updateByPrimaryKey(Account record) {
        return UpdateDSL.updateWithMapper(this::update, account)
            .set(passward).equalTo(record::getPassward)
            .set(salt).equalTo(record::getSalt)
            .set(status).equalTo(record::getStatus)
            .set(wrongTime).equalTo(record::getWrongTime)
            .set(lastLoginTime).equalTo(record::getLastLoginTime)
            .where(id, isEqualTo(record::getId))
            .build()
            .execute();
    }

    /**
     * Only the non-null properties among the five non-key columns are written. Rows are matched by
     * the record's ID.
     */
    default int updateByPrimaryKeySelective(Account record) {
        return UpdateDSL.updateWithMapper(this::update, account)
            .set(passward).equalToWhenPresent(record::getPassward)
            .set(salt).equalToWhenPresent(record::getSalt)
            .set(status).equalToWhenPresent(record::getStatus)
            .set(wrongTime).equalToWhenPresent(record::getWrongTime)
            .set(lastLoginTime).equalToWhenPresent(record::getLastLoginTime)
            .where(id, isEqualTo(record::getId))
            .build()
            .execute();
    }
}
