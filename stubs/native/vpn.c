/*
 * Stand-in for the native proxy core libvpn.so (class com.dalvolin.vpn.VPNJni), built by the pom
 * with gcc into target/native/libvpn.so. It keeps the state the app sends, measures nodes and
 * reports through the VPNJni callbacks; it forwards no traffic: while started it reads and drops
 * what comes in on the tun fd.
 *
 * The node list ("name:ip,name:ip,") has no ports: a node is measured by the time a TCP connect to
 * its ip on NODE_PORT takes (protectFd first); a refused connect or none within CONNECT_TIMEOUT_MS
 * means not reachable (-1). The app's server stand-in is to listen on NODE_PORT too, so local nodes
 * answer. Probing runs on a thread of its own; proxyLoop only sleeps. Nodes are measured after
 * proxyStart, setNodelist and redetectNode (onNodeDetect with the node's index in the list, then
 * onSecondDetect after redetectNode); the current node (the front game's) is measured about once a
 * second while GAME_DELAY_DETECT is on and a front game uid is set (onGameDelayDetectResult), and the
 * last GAME_LOG_LINES of those measurements are the current game's log (getCurrentGameLog), kept
 * after the game leaves the front and cleared when another game comes to the front; each testConnectDelay gets one onTestConnectDelay from a thread
 * of its own.
 */
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <netinet/in.h>
#include <poll.h>
#include <stdarg.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

#define NODE_PORT 18690
#define CONNECT_TIMEOUT_MS 1000
#define GAME_PROBE_MS 1000
#define KEY_GAME_DELAY_DETECT 3
#define KEY_FRONT_GAME_UID 4
#define STATE_NET_RIGHTS_DISABLED (-1001)
#define KEYS 16
#define GAME_LOG_LINES 60

struct node {
    char ip[64];
    unsigned addr; /* IPv4, first octet in the low byte */
    int delay;     /* ms, -1 = not reachable or not measured */
};

static JavaVM *jvm;
static jclass jni_class;
static jmethodID m_protect, m_node_detect, m_second_detect, m_game_delay, m_test_delay, m_update_state;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int worker_started;
static struct node *nodes;
static int node_count, node_gen, detect_pending; /* 1 = detect, 2 = redetect */
static int mode, tun_fd = -1, proxy_port, http_port;
static int int_values[KEYS] = {[KEY_FRONT_GAME_UID] = -1};
static jboolean bool_values[KEYS];
static char *str_values[KEYS], *imsi, *support_uids;
static char game_log[GAME_LOG_LINES][128];
static int game_log_count, game_log_uid = -1;

static long now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000L + ts.tv_nsec / 1000000L;
}

static char *copy_bytes(JNIEnv *env, jbyteArray bytes) {
    jsize len = (*env)->GetArrayLength(env, bytes);
    char *s = malloc(len + 1);
    (*env)->GetByteArrayRegion(env, bytes, 0, len, (jbyte *) s);
    s[len] = 0;
    return s;
}

static void call_void(JNIEnv *env, jmethodID m, ...) {
    va_list args;
    va_start(args, m);
    (*env)->CallStaticVoidMethodV(env, jni_class, m, args);
    va_end(args);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
    }
}

/** Time of a TCP connect to host:port in ms, or -1. A VPN that isn't running may refuse protect. */
static int measure(JNIEnv *env, const char *host, int port, unsigned *addr) {
    struct addrinfo hints = {0}, *ai;
    char service[8];
    int ms = -1, fd;
    hints.ai_socktype = SOCK_STREAM;
    hints.ai_flags = AI_NUMERICSERV;
    snprintf(service, sizeof service, "%d", port);
    if (getaddrinfo(host, service, &hints, &ai) != 0) {
        return -1;
    }
    if (addr != NULL && ai->ai_family == AF_INET) {
        unsigned char *b = (unsigned char *) &((struct sockaddr_in *) ai->ai_addr)->sin_addr;
        *addr = b[0] | b[1] << 8 | b[2] << 16 | (unsigned) b[3] << 24;
    }
    fd = socket(ai->ai_family, SOCK_STREAM, 0);
    if (fd < 0) {
        if (errno == EACCES || errno == EPERM) {
            call_void(env, m_update_state, STATE_NET_RIGHTS_DISABLED);
        }
    } else {
        (*env)->CallStaticIntMethod(env, jni_class, m_protect, fd);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionDescribe(env);
        }
        fcntl(fd, F_SETFL, O_NONBLOCK);
        struct timespec t0, t1;
        clock_gettime(CLOCK_MONOTONIC, &t0);
        if (connect(fd, ai->ai_addr, ai->ai_addrlen) == 0 || errno == EINPROGRESS) {
            struct pollfd p = {fd, POLLOUT, 0};
            int err = -1;
            socklen_t len = sizeof err;
            if (poll(&p, 1, CONNECT_TIMEOUT_MS) == 1
                    && getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &len) == 0 && err == 0) {
                clock_gettime(CLOCK_MONOTONIC, &t1);
                ms = (t1.tv_sec - t0.tv_sec) * 1000 + (t1.tv_nsec - t0.tv_nsec + 500000) / 1000000;
            }
        }
        close(fd);
    }
    freeaddrinfo(ai);
    return ms;
}

/** Index of the reachable node with the lowest delay, or -1. Call with lock held. */
static int best_node(void) {
    int best = -1;
    for (int i = 0; i < node_count; i++) {
        if (nodes[i].delay >= 0 && (best < 0 || nodes[i].delay < nodes[best].delay)) {
            best = i;
        }
    }
    return best;
}

static void detect_nodes(JNIEnv *env, int redetect) {
    pthread_mutex_lock(&lock);
    int gen = node_gen, n = node_count, old_best = best_node();
    unsigned old_addr = old_best < 0 ? 0 : nodes[old_best].addr;
    struct node *copy = malloc(n * sizeof *copy + 1);
    memcpy(copy, nodes, n * sizeof *copy);
    pthread_mutex_unlock(&lock);
    for (int i = 0; i < n; i++) {
        int delay = measure(env, copy[i].ip, NODE_PORT, &copy[i].addr);
        pthread_mutex_lock(&lock);
        if (gen == node_gen) {
            nodes[i].addr = copy[i].addr;
            nodes[i].delay = delay;
        }
        pthread_mutex_unlock(&lock);
        jstring ip = (*env)->NewStringUTF(env, copy[i].ip);
        call_void(env, m_node_detect, i, ip, delay, delay >= 0);
        (*env)->DeleteLocalRef(env, ip);
    }
    free(copy);
    if (redetect) {
        pthread_mutex_lock(&lock);
        int best = best_node();
        jboolean new_node = best >= 0 && nodes[best].addr != old_addr;
        pthread_mutex_unlock(&lock);
        call_void(env, m_second_detect, new_node);
    }
}

static void probe_game_delay(JNIEnv *env) {
    char ip[64] = "", stamp[16], result[16] = "unreachable";
    pthread_mutex_lock(&lock);
    int best = best_node(), uid = int_values[KEY_FRONT_GAME_UID];
    if (best >= 0) {
        strcpy(ip, nodes[best].ip);
    }
    pthread_mutex_unlock(&lock);
    int delay = best < 0 ? -1 : measure(env, ip, NODE_PORT, NULL);
    if (delay >= 0) {
        snprintf(result, sizeof result, "%d ms", delay);
    }
    time_t now = time(NULL);
    strftime(stamp, sizeof stamp, "%H:%M:%S", localtime(&now));
    pthread_mutex_lock(&lock);
    if (uid == int_values[KEY_FRONT_GAME_UID]) {
        if (game_log_count == GAME_LOG_LINES) {
            memmove(game_log[0], game_log[1], sizeof game_log - sizeof game_log[0]);
            game_log_count--;
        }
        snprintf(game_log[game_log_count++], sizeof game_log[0], "%s uid=%d node=%s %s",
                stamp, uid, best < 0 ? "none" : ip, result);
    }
    pthread_mutex_unlock(&lock);
    call_void(env, m_game_delay, delay);
}

/** Reads and drops what is waiting on the tun. Call with lock held. */
static void drain_tun(void) {
    static char packet[65536];
    struct pollfd p = {tun_fd, POLLIN, 0};
    for (int i = 0; tun_fd >= 0 && i < 256 && poll(&p, 1, 0) == 1 && (p.revents & POLLIN); i++) {
        if (read(tun_fd, packet, sizeof packet) <= 0) {
            break;
        }
    }
}

static void *worker(void *unused) {
    JNIEnv *env;
    JavaVMAttachArgs attach = {JNI_VERSION_1_6, "vpn core", NULL};
    long next_game_probe = 0;
    (*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **) &env, &attach);
    for (;;) {
        pthread_mutex_lock(&lock);
        drain_tun();
        int detect = detect_pending;
        int game = bool_values[KEY_GAME_DELAY_DETECT] && int_values[KEY_FRONT_GAME_UID] >= 0;
        detect_pending = 0;
        pthread_mutex_unlock(&lock);
        if (detect) {
            detect_nodes(env, detect == 2);
        }
        if (game && now_ms() >= next_game_probe) {
            next_game_probe = now_ms() + GAME_PROBE_MS;
            probe_game_delay(env);
        }
        usleep(50000);
    }
    return NULL;
}

struct test_request {
    char *ip;
    int port;
};

static void *test_connect(void *arg) {
    struct test_request *req = arg;
    JNIEnv *env;
    JavaVMAttachArgs attach = {JNI_VERSION_1_6, "vpn connect test", NULL};
    (*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **) &env, &attach);
    int delay = measure(env, req->ip, req->port, NULL);
    call_void(env, m_test_delay, delay >= 0, delay);
    free(req->ip);
    free(req);
    (*jvm)->DetachCurrentThread(jvm);
    return NULL;
}

/** Replaces the node list with "name:ip,name:ip," and asks the worker to measure it. */
static void set_nodes(JNIEnv *env, jbyteArray list) {
    char *text = copy_bytes(env, list), *item, *save;
    int n = 0;
    for (char *c = text; *c; c++) {
        n += *c == ',';
    }
    struct node *parsed = calloc(n + 1, sizeof *parsed);
    n = 0;
    for (item = strtok_r(text, ",", &save); item != NULL; item = strtok_r(NULL, ",", &save)) {
        char *ip = strchr(item, ':');
        if (ip != NULL && ip[1]) {
            snprintf(parsed[n].ip, sizeof parsed[n].ip, "%s", ip + 1);
            parsed[n++].delay = -1;
        }
    }
    free(text);
    pthread_mutex_lock(&lock);
    free(nodes);
    nodes = parsed;
    node_count = n;
    node_gen++;
    detect_pending = 1;
    pthread_mutex_unlock(&lock);
}

static int socket_state(void) {
    int fd = socket(AF_INET, SOCK_STREAM, 0);
    if (fd >= 0) {
        close(fd);
        return 0;
    }
    switch (errno) {
        case EMFILE: case ENFILE: return 1;
        case ENOMEM: case ENOBUFS: return 2;
        case EACCES: case EPERM: return 3;
        default: return 4;
    }
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    jvm = vm;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) {
        return JNI_ERR;
    }
    jni_class = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "com/dalvolin/vpn/VPNJni"));
    m_protect = (*env)->GetStaticMethodID(env, jni_class, "protectFd", "(I)I");
    m_node_detect = (*env)->GetStaticMethodID(env, jni_class, "onNodeDetect", "(ILjava/lang/String;IZ)V");
    m_second_detect = (*env)->GetStaticMethodID(env, jni_class, "onSecondDetect", "(Z)V");
    m_game_delay = (*env)->GetStaticMethodID(env, jni_class, "onGameDelayDetectResult", "(I)V");
    m_test_delay = (*env)->GetStaticMethodID(env, jni_class, "onTestConnectDelay", "(ZI)V");
    m_update_state = (*env)->GetStaticMethodID(env, jni_class, "updateState", "(I)V");
    return JNI_VERSION_1_6;
}

JNIEXPORT jboolean JNICALL Java_com_dalvolin_vpn_VPNJni_proxyStart(JNIEnv *env, jclass c,
        jint proxyPort, jint httpPort, jbyteArray imsiBytes, jbyteArray nodelist, jint logLevel,
        jint netState) {
    pthread_t thread;
    set_nodes(env, nodelist);
    pthread_mutex_lock(&lock);
    proxy_port = proxyPort;
    http_port = httpPort;
    free(imsi);
    imsi = copy_bytes(env, imsiBytes);
    int_values[1] = netState;
    int_values[2] = logLevel;
    if (!worker_started && pthread_create(&thread, NULL, worker, NULL) == 0) {
        pthread_detach(thread);
        worker_started = 1;
    }
    pthread_mutex_unlock(&lock);
    return worker_started;
}

JNIEXPORT jint JNICALL Java_com_dalvolin_vpn_VPNJni_proxyLoop(JNIEnv *env, jclass c) {
    usleep(50000);
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_dalvolin_vpn_VPNJni_setMode(JNIEnv *env, jclass c, jint m) {
    mode = m;
    return JNI_TRUE;
}

/** Keeps a duplicate of the tun fd, as Java closes its own after stopProxy. fd <= 0: root mode. */
JNIEXPORT jboolean JNICALL Java_com_dalvolin_vpn_VPNJni_startProxy(JNIEnv *env, jclass c, jint fd) {
    pthread_mutex_lock(&lock);
    if (tun_fd >= 0) {
        close(tun_fd);
    }
    tun_fd = fd > 0 ? dup(fd) : -1;
    jboolean ok = fd <= 0 || tun_fd >= 0;
    pthread_mutex_unlock(&lock);
    return ok;
}

JNIEXPORT void JNICALL Java_com_dalvolin_vpn_VPNJni_stopProxy(JNIEnv *env, jclass c) {
    Java_com_dalvolin_vpn_VPNJni_startProxy(env, c, -1);
}

JNIEXPORT jboolean JNICALL Java_com_dalvolin_vpn_VPNJni_setNodelist(JNIEnv *env, jclass c, jbyteArray list) {
    set_nodes(env, list);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_dalvolin_vpn_VPNJni_redetectNode(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    detect_pending = 2;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean JNICALL Java_com_dalvolin_vpn_VPNJni_setSupportUid(JNIEnv *env, jclass c, jbyteArray uids) {
    pthread_mutex_lock(&lock);
    free(support_uids);
    support_uids = copy_bytes(env, uids);
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_dalvolin_vpn_VPNJni_addSupportUid(JNIEnv *env, jclass c, jbyteArray uid) {
    char *added = copy_bytes(env, uid);
    pthread_mutex_lock(&lock);
    size_t len = support_uids == NULL ? 0 : strlen(support_uids);
    char *joined = malloc(len + strlen(added) + 2);
    snprintf(joined, len + strlen(added) + 2, "%s%s%s", len ? support_uids : "", len ? "," : "", added);
    free(support_uids);
    support_uids = joined;
    pthread_mutex_unlock(&lock);
    free(added);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_dalvolin_vpn_VPNJni_testConnectDelay(JNIEnv *env, jclass c, jbyteArray ip, jint port) {
    pthread_t thread;
    struct test_request *req = malloc(sizeof *req);
    req->ip = copy_bytes(env, ip);
    req->port = port;
    if (pthread_create(&thread, NULL, test_connect, req) == 0) {
        pthread_detach(thread);
    } else {
        free(req->ip);
        free(req);
        call_void(env, m_test_delay, JNI_FALSE, -1);
    }
}

JNIEXPORT jint JNICALL Java_com_dalvolin_vpn_VPNJni_getCurrentNode(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    int best = best_node();
    jint addr = best < 0 ? 0 : (jint) nodes[best].addr;
    pthread_mutex_unlock(&lock);
    return addr;
}

/** The front game's node measurements, one line each, oldest first. */
JNIEXPORT jstring JNICALL Java_com_dalvolin_vpn_VPNJni_getCurrentGameLog(JNIEnv *env, jclass c) {
    static char text[sizeof game_log + GAME_LOG_LINES];
    pthread_mutex_lock(&lock);
    text[0] = 0;
    for (int i = 0; i < game_log_count; i++) {
        strcat(strcat(text, game_log[i]), "\n");
    }
    jstring log = (*env)->NewStringUTF(env, text);
    pthread_mutex_unlock(&lock);
    return log;
}

JNIEXPORT jint JNICALL Java_com_dalvolin_vpn_VPNJni_checkSocketState(JNIEnv *env, jclass c) {
    return socket_state();
}

JNIEXPORT jint JNICALL Java_com_dalvolin_vpn_VPNJni_networkCheck(JNIEnv *env, jclass c) {
    return socket_state();
}

JNIEXPORT void JNICALL Java_com_dalvolin_vpn_VPNJni_setIntValue(JNIEnv *env, jclass c, jint key, jint value) {
    if (key >= 0 && key < KEYS) {
        pthread_mutex_lock(&lock);
        if (key == KEY_FRONT_GAME_UID && value >= 0 && value != game_log_uid) {
            game_log_count = 0;
            game_log_uid = value;
        }
        int_values[key] = value;
        pthread_mutex_unlock(&lock);
    }
}

JNIEXPORT void JNICALL Java_com_dalvolin_vpn_VPNJni_setBoolValue(JNIEnv *env, jclass c, jint key, jboolean value) {
    if (key >= 0 && key < KEYS) {
        pthread_mutex_lock(&lock);
        bool_values[key] = value;
        pthread_mutex_unlock(&lock);
    }
}

JNIEXPORT void JNICALL Java_com_dalvolin_vpn_VPNJni_setStrValue(JNIEnv *env, jclass c, jint key, jbyteArray value) {
    if (key >= 0 && key < KEYS) {
        char *s = copy_bytes(env, value);
        pthread_mutex_lock(&lock);
        free(str_values[key]);
        str_values[key] = s;
        pthread_mutex_unlock(&lock);
    }
}
