package unnamed

class TimestampProvider(val repository: AppDataRepository): GetPlatformTimeUseCase {
    // Falls back to the device clock while no platform time is known.
    override suspend fun invoke(): Long {
        // Read on every call, so a newly known platform time applies at once.
        return repository.serverTime.value ?: System.currentTimeMillis()
    }
}
