/*
 * A lazily created, stateless process-wide singleton. getInstance() is synchronized so that
 * concurrent first calls still share one object.
 */
package cn.valnetia.gamemaster.data;

/**
 * 系统配置，AppInitializer启动时创建的进程内单例
 */
public class SystemConfig {

    private static SystemConfig instance;

    private SystemConfig() {
    }

    public static synchronized SystemConfig getInstance() {
        if (instance == null) {
            instance = new SystemConfig();
        }
        return instance;
    }
}
