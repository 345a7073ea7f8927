/*
 * Declares an interface that has no methods.
 */
package ixvavex.tcder.dao;

public interface ITcdOperatorDao {
}
