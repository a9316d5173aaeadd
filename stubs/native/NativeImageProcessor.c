/*
 * A working replacement, written for this project, of the native part of the photofilters
 * library (com.zomato.photofilters), which no package registry serves. The per-pixel loops of
 * com.zomato.photofilters.imageprocessors.NativeImageProcessor: each works in place on an int[]
 * of unpremultiplied ARGB pixels, keeps alpha and clamps every channel to 0..255.
 */
#include <jni.h>
#include <stdint.h>

static int clamp255(int v) {
    return v < 0 ? 0 : (v > 255 ? 255 : v);
}

/* Round half away from zero, without libm. */
static int round_f(float v) {
    return v >= 0.0f ? (int) (v + 0.5f) : -(int) (0.5f - v);
}

static jint pack(uint32_t argb, int r, int g, int b) {
    return (jint) ((argb & 0xFF000000u) | ((uint32_t) clamp255(r) << 16)
            | ((uint32_t) clamp255(g) << 8) | (uint32_t) clamp255(b));
}

#define RED(p) ((int) (((uint32_t) (p) >> 16) & 0xFF))
#define GREEN(p) ((int) (((uint32_t) (p) >> 8) & 0xFF))
#define BLUE(p) ((int) ((uint32_t) (p) & 0xFF))

/* Opens the pixel array for a loop; NULL when it cannot (an exception is then pending). */
static jint *open_pixels(JNIEnv *env, jintArray pixels, jsize *count) {
    if (pixels == NULL) {
        return NULL;
    }
    *count = (*env)->GetArrayLength(env, pixels);
    return (jint *) (*env)->GetPrimitiveArrayCritical(env, pixels, NULL);
}

static void close_pixels(JNIEnv *env, jintArray pixels, jint *p) {
    (*env)->ReleasePrimitiveArrayCritical(env, pixels, p, 0);
}

JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_applyBrightness(
        JNIEnv *env, jclass cls, jintArray pixels, jint value) {
    jsize n;
    jint *p = open_pixels(env, pixels, &n);
    if (p == NULL) return;
    for (jsize i = 0; i < n; i++) {
        uint32_t c = (uint32_t) p[i];
        p[i] = pack(c, RED(c) + value, GREEN(c) + value, BLUE(c) + value);
    }
    close_pixels(env, pixels, p);
}

JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_applyContrast(
        JNIEnv *env, jclass cls, jintArray pixels, jfloat contrast) {
    jsize n;
    jint *p = open_pixels(env, pixels, &n);
    if (p == NULL) return;
    for (jsize i = 0; i < n; i++) {
        uint32_t c = (uint32_t) p[i];
        p[i] = pack(c, round_f((RED(c) - 128) * contrast + 128.0f),
                round_f((GREEN(c) - 128) * contrast + 128.0f),
                round_f((BLUE(c) - 128) * contrast + 128.0f));
    }
    close_pixels(env, pixels, p);
}

JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_applySaturation(
        JNIEnv *env, jclass cls, jintArray pixels, jfloat level) {
    jsize n;
    jint *p = open_pixels(env, pixels, &n);
    if (p == NULL) return;
    for (jsize i = 0; i < n; i++) {
        uint32_t c = (uint32_t) p[i];
        int r = RED(c), g = GREEN(c), b = BLUE(c);
        float lum = 0.299f * r + 0.587f * g + 0.114f * b;
        p[i] = pack(c, round_f(lum + (r - lum) * level), round_f(lum + (g - lum) * level),
                round_f(lum + (b - lum) * level));
    }
    close_pixels(env, pixels, p);
}

JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_applyColorOverlay(
        JNIEnv *env, jclass cls, jintArray pixels, jint depth, jfloat red, jfloat green,
        jfloat blue) {
    int dr = round_f(depth * red), dg = round_f(depth * green), db = round_f(depth * blue);
    jsize n;
    jint *p = open_pixels(env, pixels, &n);
    if (p == NULL) return;
    for (jsize i = 0; i < n; i++) {
        uint32_t c = (uint32_t) p[i];
        p[i] = pack(c, RED(c) + dr, GREEN(c) + dg, BLUE(c) + db);
    }
    close_pixels(env, pixels, p);
}

JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_applyToneCurve(
        JNIEnv *env, jclass cls, jintArray pixels, jintArray red, jintArray green,
        jintArray blue) {
    jint lut[3][256];
    jintArray tables[3] = {red, green, blue};
    for (int t = 0; t < 3; t++) {
        if (tables[t] == NULL || (*env)->GetArrayLength(env, tables[t]) < 256) {
            /* A missing or short table leaves its channel as it is. */
            for (int i = 0; i < 256; i++) lut[t][i] = i;
        } else {
            (*env)->GetIntArrayRegion(env, tables[t], 0, 256, lut[t]);
        }
    }
    jsize n;
    jint *p = open_pixels(env, pixels, &n);
    if (p == NULL) return;
    for (jsize i = 0; i < n; i++) {
        uint32_t c = (uint32_t) p[i];
        p[i] = pack(c, lut[0][RED(c)], lut[1][GREEN(c)], lut[2][BLUE(c)]);
    }
    close_pixels(env, pixels, p);
}
