# libtwe for a device, built with the NDK (ndk-build); links the device's GLES 1.x.
LOCAL_PATH := $(call my-dir)

include $(CLEAR_VARS)
LOCAL_MODULE    := twe
LOCAL_SRC_FILES := twe.c
LOCAL_CFLAGS    := -DGL_GLEXT_PROTOTYPES -ffp-contract=off
LOCAL_LDLIBS    := -lGLESv1_CM
include $(BUILD_SHARED_LIBRARY)
