package kz.alletia.siriuschat.entity;

// сущность достижения
public class AchiverEntity {
}
