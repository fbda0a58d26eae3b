package com.api.core.backend.repositories.trading.models.common
