/*
 * Stand-in for JCom's ReleaseManager (jp.ne.so_net.ga2.no_ji.jcom), which keeps the COM references
 * made through it; the stand-in holds no native references, so it keeps nothing.
 */
package jp.ne.so_net.ga2.no_ji.jcom;

public class ReleaseManager {
}
