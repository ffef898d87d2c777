package zenvedex;

/**
 * 返回键处理, 由引擎通过 NativeCaller.SetBackHandle 传入
 */
public interface IBack {
	void close();
}
