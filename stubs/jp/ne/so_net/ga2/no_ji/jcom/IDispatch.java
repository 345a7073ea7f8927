/*
 * Stand-in for JCom's IDispatch (jp.ne.so_net.ga2.no_ji.jcom), a COM automation object reached by
 * name: properties read and written, methods called. The only ProgID served is
 * "Visio.Application", answered by the in-memory Visio stand-in (Visio.java).
 */
package jp.ne.so_net.ga2.no_ji.jcom;

public class IDispatch {

	private final Visio.Obj target;

	public IDispatch(ReleaseManager rm, String progId) throws JComException {
		// Any other ProgID fails here, while JCom starts whatever registered COM server the ProgID
		// names.
		if (!"Visio.Application".equals(progId)) {
			throw new JComException("No COM server for " + progId);
		}
		target = new Visio.App();
	}

	IDispatch(Visio.Obj target) {
		this.target = target;
	}

	public Object get(String name) throws JComException {
		return method(name, null);
	}

	public Object get(String name, Object[] args) throws JComException {
		return method(name, args);
	}

	public void put(String name, Object value) throws JComException {
		target.put(name.toLowerCase(), value);
	}

	public Object method(String name, Object[] args) throws JComException {
		Object[] a = args == null ? new Object[0] : args.clone();
		for (int i = 0; i < a.length; i++) {
			if (a[i] instanceof IDispatch) {
				a[i] = ((IDispatch) a[i]).target;
			}
		}
		Object result = target.get(name.toLowerCase(), a);
		return result instanceof Visio.Obj ? new IDispatch((Visio.Obj) result) : result;
	}
}
