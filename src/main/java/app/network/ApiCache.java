package app.network;

/**
 * The statistics repository's cache, built lazily (StatisticRepo.helper); nothing is put in it yet.
 */
public final class ApiCache {
}
