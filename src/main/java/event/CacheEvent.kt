package event

/**
 * Posted on the EventBus whenever rows of video_cache change, so the cache list reloads.
 */
class CacheEvent
