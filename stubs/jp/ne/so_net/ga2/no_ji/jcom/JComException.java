/*
 * Stand-in for JCom's JComException (jp.ne.so_net.ga2.no_ji.jcom), the checked exception of the
 * Java-COM bridge: raised here when the in-memory Visio stand-in is asked for something it lacks.
 */
package jp.ne.so_net.ga2.no_ji.jcom;

public class JComException extends Exception {

	private static final long serialVersionUID = 1L;

	public JComException(String message) {
		super(message);
	}
}
